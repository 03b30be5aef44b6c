package app.listeners;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.binding.ForgetPasswordBinding;
import app.binding.RegisterBinding;
import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

/**
 * The 60 s wait before another verification code may be asked for: the send-code control shows the
 * seconds left, then its text and its click come back. 0 forgotten password, 1 register.
 */
public final class VerifyCodeTimer extends CountDownTimer {
    public final Activity activity;
    public final int mode;

    public VerifyCodeTimer(Activity activity, int mode) {
        super(60000, 1000);
        this.activity = activity;
        this.mode = mode;
    }

    private TextView sendCodeView() {
        Object binding = ((BaseActivity) activity).binding;
        return mode == 0 ? ((ForgetPasswordBinding) binding).tvGetVerification : ((RegisterBinding) binding).sendCodeText;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        sendCodeView().setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public final void onFinish() {
        sendCodeView().setText(R.string.get_vcode);
        sendCodeView().setEnabled(true);
    }
}
