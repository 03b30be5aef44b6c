package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.FormPageBinding;
import app.data.AreaInfo;
import com.seke.audio.R;
import com.selviro.seke.ui.AreaSelectActivity;
import com.selviro.seke.ui.ForgetPasswordActivity;
import com.selviro.seke.ui.RegisterActivity;
import com.selviro.seke.ui.loginActivity;

import java.util.ArrayList;

/**
 * Text watcher shared by several screens; the case number picks what a change does: 2 filter the
 * area list, 3 and 4 refresh the forgotten-password and register buttons, 5 the login button.
 */
public final class FormTextWatcher implements TextWatcher {
    public final Object target;
    public final int type;

    public FormTextWatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (type) {
            case 2: {
                // Areas whose name, pinyin or code contains the text; the full list stays in areaList.
                AreaSelectActivity activity = (AreaSelectActivity) target;
                String key = editable.toString().trim().toLowerCase();
                ArrayList<AreaInfo> shown = new ArrayList<>();
                for (AreaInfo info : activity.areaList) {
                    if (info.chineseName.contains(key) || info.englishName.toLowerCase().contains(key)
                            || info.pinyin.contains(key) || info.number.contains(key)) {
                        shown.add(info);
                    }
                }
                activity.adapter.items = shown;
                activity.adapter.notifyDataSetChanged();
                break;
            }
            case 3:
                ((ForgetPasswordActivity) target).updateSubmitButton();
                break;
            case 4:
                ((RegisterActivity) target).refreshButtonState();
                break;
            case 5: {
                // Log in is possible once both the account and the password have text.
                FormPageBinding binding = (FormPageBinding) ((loginActivity) target).binding;
                boolean enabled = binding.usernameEdit.getText().length() > 0 && binding.passwordInput.getEditText().getText().length() > 0;
                binding.loginButton.setEnabled(enabled);
                binding.loginButton.setBackgroundResource(enabled ? R.drawable.bg_button7 : R.drawable.bg_button2);
                break;
            }
        }
    }
}
