package rxhttp;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import ahd.com.qlz.app.Url;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;

/**
 * Stand-in for the RxHttp library (not served by any registry; in real projects generated from
 * the app's domains): GET and form POST requests through OkHttp, run on Schedulers.io().
 * Relative URLs go after Url.baseUrl, or after Url.qlzUrl once setDomainToqlzIfAbsent() is called.
 */
public class RxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private boolean qlzDomain;

    private RxHttp(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url, false);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, true);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RxHttp setDomainToqlzIfAbsent() {
        qlzDomain = true;
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return onIo(() -> {
            try (Response response = execute()) {
                T value = GSON.fromJson(response.body().charStream(), type);
                if (value == null) {
                    throw new IOException("empty body " + url);
                }
                return value;
            }
        });
    }

    // Saves the body at destPath and emits destPath; progress goes to progressConsumer on scheduler
    public Observable<String> asDownload(String destPath, Consumer<Progress> progressConsumer, Scheduler scheduler) {
        return onIo(() -> {
            File file = new File(destPath);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (Response response = execute()) {
                ResponseBody body = response.body();
                long total = body.contentLength();
                long current = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        int percent = total > 0 ? (int) (current * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            Progress progress = new Progress(percent, current, total);
                            scheduler.scheduleDirect(() -> {
                                try {
                                    progressConsumer.accept(progress);
                                } catch (Exception e) {
                                    throw Exceptions.propagate(e);
                                }
                            });
                        }
                    }
                }
            }
            return destPath;
        });
    }

    // Runs call on Schedulers.io(); a failure after disposal is dropped instead of reaching RxJavaPlugins
    private static <T> Observable<T> onIo(Callable<T> call) {
        return Observable.<T>create(emitter -> {
            T value;
            try {
                value = call.call();
            } catch (Throwable e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(value);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    // Runs the request now; a non-2xx answer is an IOException
    private Response execute() throws IOException {
        String full = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String domain = qlzDomain ? Url.qlzUrl : Url.baseUrl;
            full = domain + (url.startsWith("/") ? url.substring(1) : url);
        }
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(full).post(form.build());
        } else {
            HttpUrl.Builder httpUrl = HttpUrl.get(full).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(httpUrl.build());
        }
        Response response = CLIENT.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            // A non-2xx answer fails here as a plain IOException carrying the code and URL, where
            // RxHttp throws its own HttpStatusCodeException.
            throw new IOException("HTTP " + response.code() + " " + full);
        }
        return response;
    }
}
