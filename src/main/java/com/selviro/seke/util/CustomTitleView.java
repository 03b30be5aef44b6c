/*
 * Wraps an inflated password field with an eye icon that toggles whether the typed text is shown.
 * Clicking the icon switches the field's input type between visible and hidden password text and
 * swaps the icon, but only while the field holds at least one character. passwordVisible records
 * which of the two states is current.
 */
package com.selviro.seke.util;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seke.audio.R;

public class CustomTitleView extends FrameLayout implements View.OnClickListener {
    public EditText editText;
    public final ImageView eyeIcon;
    public boolean passwordVisible = false;

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.custom_edittext, this);
        // 初始化EditText
        editText = findViewById(R.id.tv_edit);
        editText.setTextColor(Color.BLACK);
        eyeIcon = findViewById(R.id.btn_password_hint);
        eyeIcon.setImageResource(R.drawable.password_eye);

        eyeIcon.setOnClickListener(this);

    }

    public EditText getEditText() {
        return editText;
    }

    public int getEditTextLength(){
        return editText.getText().length();
    }

    @Override
    public final void onClick(View v) {
        // An empty field ignores the click, so the state and the icon stay as they are.
        if (v == eyeIcon && editText.getText().toString().length() > 0) {
            if (!this.passwordVisible) {
                this.passwordVisible = true;
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                eyeIcon.setImageResource(R.mipmap.ic_password_hint);
            } else if (this.passwordVisible) {
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                this.passwordVisible = false;
                eyeIcon.setImageResource(R.mipmap.ic_password_unhint);

            }
        }
    }

    /**
     * Replaces the field that the toggle and the getters act on; the new view is not added to this
     * layout.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
