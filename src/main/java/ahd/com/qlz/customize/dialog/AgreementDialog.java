/*
 * Shows a modal consent prompt. The constructor inflates the layout, wires both buttons to this
 * dialog, and builds the policy text with two tappable links that open PrivacyActivity and
 * AgreementActivity. Button taps go through onClick to an OnListener, so the buttons do nothing
 * until a caller installs one with setListener.
 */
package ahd.com.qlz.customize.dialog;

import ahd.com.qlz.R;
import ahd.com.qlz.ui.about.AgreementActivity;
import ahd.com.qlz.ui.about.PrivacyActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;

public final class AgreementDialog extends BaseDialog implements View.OnClickListener {

    private OnListener mListener;

    public AgreementDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_agreement);
        setWindowAnimations(R.style.IOSAnimStyle);


        TextView textView= findViewById(R.id.dialog_user_text);
        View btn_cancel= findViewById(R.id.agreement_exit);
        View btn_ok= findViewById(R.id.agreement_ok);

        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // Each style call applies to the segment appended just before it, so the first two policy
        // titles become bold and the last two titles become blue clickable links. create()
        // assembles the spans and sets the result on textView.
        SpanUtils.with(textView)
                .append(getContext().getString(R.string.agreement_2))
                .append("《隐私权政策》").setBold()
                .append("中规定的用途。为了您更好的使用本APP，请您在使用前仔细阅读并确认您已经充分理解本")
                .append("《隐私权政策》").setBold()
                .append("内容。如您同意")
                .append("《隐私权政策》").setClickSpan(Color.parseColor("#287ae9"), true, view1 -> {
            getContext().startActivity(new Intent(getContext(), PrivacyActivity.class));

        })
                .append("、")
                .append("《用户协议条款》").setClickSpan(Color.parseColor("#287ae9"), true, view1 -> {
            getContext().startActivity(new Intent(getContext(), AgreementActivity.class));
        })
                .append(",请点击“继续使用”开始使用我们产品和服务。")
                .create();
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps on both buttons are dropped silently.
        if (mListener == null){
            return;
        }

        switch (view.getId()) {
            // OK goes to onAgree and exit goes to onExit. Each is passed the content view.
            case R.id.agreement_ok:
                mListener.onAgree(getContentView());
                break;
            case R.id.agreement_exit:
                mListener.onExit(getContentView());
                break;
        }
    }

    public interface OnListener {

        void onExit(View view);

        void onAgree(View view);
    }
}
