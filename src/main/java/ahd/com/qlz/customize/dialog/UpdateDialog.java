/*
 * Shows an app-update dialog with version name, file size, changelog, a progress bar, an update
 * button and an optional close button, all configured through a chained Builder. Tapping update
 * downloads the package with RxHttp into a "yqb" folder, updates the progress bar on the main
 * thread, and on success starts the system package installer. Before installing on Android 8.0 and
 * later it checks the unknown-sources permission and opens the matching settings screen instead if
 * it is missing. mDownloadStatus is shared by the click handler and the download callbacks so a
 * running download cannot be started twice. A second path built on the system DownloadManager
 * (DownloadObserver polling, DownloadHandler relaying) reports through downloadProgressChange and
 * downloadStateChange.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;
import ahd.com.qlz.customize.NumberProgressBar;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import me.goldze.mvvmhabit.utils.KLog;

import rxhttp.RxHttp;

public final class UpdateDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {
        /**
         * 标题文本
         */
        private TextView mNameView;
        /**
         * Shows the package size, either as given or formatted from a byte count by
         * setFileSize(long).
         */
        private TextView mSizeView;
        /**
         * 内容文本
         */
        private TextView mContentView;
        /**
         * 进度条
         */
        private NumberProgressBar mProgressView;
        /**
         * 更新按钮
         */
        private TextView mUpdateView;
        /**
         * 关闭按钮
         */
        private View mCloseView;
        /**
         * 监听器对象
         */
        private OnListener mListener;
        /**
         * 下载路径
         */
        private String mDownloadUrl;
        /**
         * DownloadManager 实例
         */
        private DownloadHandler mDownloadHandler;
        /**
         * 下载状态
         */
        private int mDownloadStatus = -1;

        /**
         * Kept so install can resolve the FileProvider URI and start the installer activity.
         */
        Activity activity;


        /**
         * Inflates the layout and binds every view before any setter runs, so the setters can be
         * called right away; the dialog starts non-cancelable until setForceUpdate(false) makes it
         * cancelable.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_update);
            setAnimStyle(R.style.BottomAnimStyle);
            setCancelable(false);
            mNameView = findViewById(R.id.tv_update_name);
            mSizeView = findViewById(R.id.tv_update_size);
            mContentView = findViewById(R.id.tv_update_content);
            mProgressView = findViewById(R.id.pb_update_progress);
            mUpdateView = findViewById(R.id.tv_update_update);
            mCloseView = findViewById(R.id.iv_update_close);

            mUpdateView.setOnClickListener(this);
            mCloseView.setOnClickListener(this);
        }

        /**
         * 设置版本名称
         */
        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        /**
         * 设置文件大小
         */
        public Builder setFileSize(long size) {
            // Converts the byte count into a localized human-readable string with a unit, then
            // reuses the text overload.
            return setFileSize(Formatter.formatFileSize(getContext(), size));
        }

        public Builder setFileSize(CharSequence fileSize) {
            mSizeView.setText(fileSize);
            return this;
        }

        /**
         * 设置更新日志
         */
        public Builder setUpdateLog(CharSequence content) {
            mContentView.setText(content);
            // A null log hides the text view entirely instead of leaving an empty gap.
            mContentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * 设置是否强制更新
         */
        public Builder setForceUpdate(boolean force) {
            KLog.e(force);
            // A forced update hides the close button; passing true leaves cancelable as the
            // constructor set it (false), while false both shows the button and allows back-press
            // dismissal.
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            if (!force) {
                setCancelable(true);
            }
            return this;
        }

        /**
         * 设置新应用下载地址
         */
        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        /**
         * 下载进度变化
         */
        public void downloadProgressChange(int progress) {
            mProgressView.setProgress(progress);
        }

        /**
         * 下载状态变化
         */
        public void downloadStateChange(int status) {
            // Maps a DownloadManager status onto the button text; the progress bar is shown only
            // while running and hidden again on success, when the downloaded package is opened.
            mDownloadStatus = status;
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                    mUpdateView.setText(R.string.update_status_pending);
                    break;
                case DownloadManager.STATUS_RUNNING:
                    mUpdateView.setText(R.string.update_status_running);
                    mProgressView.setVisibility(View.VISIBLE);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    mUpdateView.setText(R.string.update_status_paused);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    mUpdateView.setText(R.string.update_status_successful);
                    mProgressView.setVisibility(View.GONE);
                    mDownloadHandler.openDownloadFile();
                    break;
                case DownloadManager.STATUS_FAILED:
                    mUpdateView.setText(R.string.update_status_failed);
                    // 这个下载任务会被移除，任务一旦被移除，那么任务将无法重新开始，即使重新下载相同的url，都会当成一个全新的下载任务
                    mDownloadHandler.deleteDownloadFile();
                    break;
            }
        }


        /**
         * Downloads the package to a fixed file name inside the chosen folder; progress, success
         * and failure each arrive on the main thread, and success hands the same path to install.
         */
        public void updateApp(String url) {
            final String dir;
            // Below Android 10 the folder sits at the root of shared external storage; from
            // Android 10 it sits under the app's own external Downloads directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                dir = Environment.getExternalStorageDirectory().getPath() + "/yqb";
            } else {
                dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb";
            }

            // RxLife ties the request to the dialog fragment's lifecycle, so the download is
            // disposed when the fragment is destroyed and callbacks are not delivered to dead
            // views.
            RxHttp.get(url)
                    .asDownload(dir + "/yqb.apk", progress -> {
                        //这里回调进度
                        int pro = progress.getProgress();  //获取进度

                        mUpdateView.setText(R.string.update_status_running);
                        mProgressView.setVisibility(View.VISIBLE);
                        mProgressView.setProgress(pro);
                    }, AndroidSchedulers.mainThread())
                    .as(RxLife.asOnMain(getDialogFragment()))
                    .subscribe(s -> {
                        //下载完成后安装
                        KLog.e(s);
                        // Marking the status as successful lets a later tap on the button start a
                        // fresh download, for example after returning from the permission
                        // settings.
                        mDownloadStatus = DownloadManager.STATUS_SUCCESSFUL;
                        install(dir + "/yqb.apk");
                    }, throwable -> {
                        //下载失败时提示，可再次点击重新下载
                        mDownloadStatus = DownloadManager.STATUS_FAILED;
                        mUpdateView.setText(R.string.update_status_failed);
                    });
        }

        /**
         * 8.0以上如禁止安装应用的处理
         */
        private boolean isHasInstallPermissionWithO(Context context) {
            if (context == null) {
                return false;
            }
            // canRequestPackageInstalls exists only from API 26, which is why install calls this
            // inside its Android 8.0 check.
            return context.getPackageManager().canRequestPackageInstalls();
        }

        /**
         * 8.0以上如禁止安装应用的处理
         */
        private void startInstallPermissionSettingActivity(Context context) {
            if (context == null) {
                return;
            }

            Intent intent = new Intent();
            intent.setData(Uri.parse("package:" + context.getPackageName()));

            // Android 8.0 and later has a per-app "install unknown apps" screen for this package;
            // older versions fall back to the general security settings.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                intent.setAction(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            } else {
                intent.setAction(android.provider.Settings.ACTION_SECURITY_SETTINGS);
            }
            getActivity().startActivity(intent);
        }


        /**
         * 安装APP
         *
         * @param fileUri 文件路径
         */
        private void install(String fileUri) {
            // Without the unknown-sources permission the method stops after opening settings, so
            // the user has to tap update again, which downloads the file once more before
            // installing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = isHasInstallPermissionWithO(getContext());
                if (!hasInstallPermission) {
                    startInstallPermissionSettingActivity(getContext());
                    return;
                }
            }
            Log.e("file", "开始执行安装: " + fileUri);
            File file = new File(fileUri);

            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                Log.e("file", "版本大于 N ，开始使用 fileProvider 进行安装");
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(activity, "ahd.com.yqb.fileprovider", file);//应和清单文件中配置的一致
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                Log.w("file", "正常进行安装");
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            activity.startActivity(install);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The close button notifies the listener before dismissing, so the callback still
            // receives the live dialog.
            if (view == mCloseView) {
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
                dismiss();
            } else if (view == mUpdateView && mDownloadStatus != DownloadManager.STATUS_RUNNING) {
                mDownloadStatus = DownloadManager.STATUS_RUNNING;
                updateApp(mDownloadUrl);
            }
        }

        public interface OnListener {

            /**
             * 点击了取消按钮
             */
            void onCancel(BaseDialog dialog);
        }

        private interface OnDownloadListener {

            /**
             * 进度发生变化
             */
            void downloadProgressChange(int progress);

            /**
             * 状态发生变化
             */
            void downloadStateChange(int state);
        }

        /**
         * Content observer that, on any change under the downloads provider, re-queries the single
         * tracked download and forwards its sizes and status to the handler as a message.
         */
        private static class DownloadObserver
                extends ContentObserver {

            private final Handler mHandler;
            private final DownloadManager mDownloadManager;
            private final DownloadManager.Query mQuery;

            DownloadObserver(Handler handler,
                             DownloadManager downloadManager,
                             DownloadManager.Query query) {
                super(handler);
                mHandler = handler;
                mDownloadManager = downloadManager;
                mQuery = query;
            }

            @Override
            public void onChange(boolean selfChange) {
                // The query filters by one download id, so the first row is the tracked task.
                Cursor cursor = mDownloadManager.query(mQuery);
                cursor.moveToFirst();

                int totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int downloadSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int downloadStatus = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                cursor.close();

                // arg1 carries total bytes, arg2 bytes downloaded so far, and what carries the
                // DownloadManager status code.
                Message message = mHandler.obtainMessage();
                message.arg1 = totalSize;
                message.arg2 = downloadSize;
                message.what = downloadStatus;
                mHandler.sendMessage(message);
            }
        }

        /**
         * Handler on the main looper that owns a DownloadManager task: createDownload enqueues it
         * and registers the observer, handleMessage turns observer messages into listener calls,
         * and openDownloadFile or deleteDownloadFile act on the finished or failed task.
         */
        private static final class DownloadHandler
                extends Handler {

            @NonNull
            private final Context mContext;

            @NonNull
            private final DownloadManager mDownloadManager;

            private OnDownloadListener mListener;

            private File mDownloadFile;
            private long mDownloadId;
            private DownloadObserver mDownloadObserver;

            private DownloadHandler(@NonNull Context context) {
                // Bound to the main looper so listener callbacks can touch views directly.
                super(Looper.getMainLooper());
                mContext = context;
                mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            }

            private void setDownloadListener(OnDownloadListener listener) {
                mListener = listener;
            }

            @Override
            public void handleMessage(@NonNull Message msg) {
                if (mListener == null)
                    return;

                switch (msg.what) {
                    case DownloadManager.STATUS_RUNNING: {
                        //计算当前下载进度
                        int progress = (int) ((double) msg.arg2 / msg.arg1 * 100);
                        mListener.downloadProgressChange(progress);
                        break;
                    }
                    case DownloadManager.STATUS_FAILED:
                    case DownloadManager.STATUS_SUCCESSFUL: {
                        // Once the task has finished or failed no more updates are wanted, so the
                        // observer is unregistered here.
                        if (mDownloadObserver != null) {
                            mContext.getContentResolver().unregisterContentObserver(mDownloadObserver);
                        }
                        break;
                    }
                }
                // Every message, including running ones, also reports its status so the button
                // text follows the download.
                mListener.downloadStateChange(msg.what);
            }

            /**
             * Enqueues a download of the URI into the public Downloads folder under fileName and
             * starts observing it; returns false if building or enqueueing the request throws, and
             * throws for a null name.
             */
            private boolean createDownload(String uri, String fileName, String title) {
                if (fileName == null) {
                    throw new IllegalArgumentException("The filename cannot be empty");
                }

                mDownloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                // Deletes a previous file of the same name before enqueueing the new download into
                // that location.
                if (mDownloadFile.exists()) {
                    mDownloadFile.delete();
                }

                try {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    if (title != null) {
                        request.setTitle(title);
                    }
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    mDownloadId = mDownloadManager.enqueue(request);

                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadId);
                    mDownloadObserver = new DownloadObserver(this, mDownloadManager, query);
                    // Observes the whole downloads provider tree with descendants, because the
                    // observer's own query picks out this task.
                    mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, mDownloadObserver);

                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            /**
             * 打开下载好的安装包
             * 需要在 AndroidManifest.xml 中注册 authorities 为 ${applicationId}.provider 的 FileProvider
             */
            private void openDownloadFile() {
                // Opens the downloaded package in the installer, using a content URI with read and
                // write grants on Android 7.0 and later and a plain file URI before that.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mDownloadFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(mDownloadFile);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            /**
             * Removing the task by id also drops it from DownloadManager, so a retry must enqueue
             * a new one.
             */
            void deleteDownloadFile() {
                mDownloadManager.remove(mDownloadId);
            }
        }
    }
}
