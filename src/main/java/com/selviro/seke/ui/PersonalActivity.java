/*
 * Shows the signed-in user's profile: avatar, nickname, phone and email. It attaches click
 * listeners to the nickname row, back arrow and log-out row. createBinding inflates the layout and
 * throws if any required view is absent, and initData creates UserInfoViewModel and requests user
 * info through a PersonalActivityCallback. On each resume, onResume fills the fields from
 * UserManager's cached UserInfo when logged in, or clears the phone label for a guest, and then
 * requests user info again. showResultDialog reuses one ConfirmDialog to report a success or a
 * failure.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.seke.audio.R;
import com.selviro.lib.util.StringUtil;
import com.selviro.seke.data.UserInfo;
import com.selviro.seke.ui.base.BaseActivity;

import user.UserManager;

import binding.PersonalBinding;

import app.listeners.PersonalActivityCallback;
import listeners.PersonalClickListener;

import app.manager.UserManagerHolder;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import app.viewmodel.UserInfoViewModel;

import dialogs.CommonEditDialogFragment;
import dialogs.ConfirmCallback;
import dialogs.ConfirmDialog;

public class PersonalActivity extends BaseActivity<PersonalBinding> {

    /**
     * Created eagerly, but the field is public, so showResultDialog still recreates it if it has
     * been set to null.
     */
    public ConfirmDialog dialog = new ConfirmDialog();
    public CommonEditDialogFragment infoDialog = new CommonEditDialogFragment();
    /**
     * Assigned in initData and used again by onResume for every refetch.
     */
    public UserInfoViewModel viewModel;
    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_personal_data, null, false);
        // missingId is updated before each lookup, so the exception names the first absent view.
        // For example, a layout without tv_phone2 throws with R.id.tv_phone2.
        int missingId = R.id.iv_arrow;
        ImageView arrowImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (arrowImage != null) {
            // The email arrow, the password and phone rows, the title bar and the policy labels
            // must exist, but they are checked for presence only and are not kept.
            missingId = R.id.iv_arrow_email;
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow_email) != null) {
                missingId = R.id.iv_arrow_nickname;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow_nickname) != null) {
                    missingId = R.id.iv_arrow_phone;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow_phone) != null) {
                        missingId = R.id.iv_logo;
                        ShapeableImageView logoImage = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.iv_logo);
                        if (logoImage != null) {
                            missingId = R.id.me_eamil;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.me_eamil) != null) {
                                missingId = R.id.me_log_out;
                                ConstraintLayout logOutLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.me_log_out);
                                if (logOutLayout != null) {
                                    missingId = R.id.me_logo;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.me_logo) != null) {
                                        missingId = R.id.me_nickname;
                                        ConstraintLayout nicknameLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.me_nickname);
                                        if (nicknameLayout != null) {
                                            missingId = R.id.me_password;
                                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.me_password) != null) {
                                                missingId = R.id.me_phone;
                                                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.me_phone) != null) {
                                                    missingId = R.id.title_bar;
                                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                                                        missingId = R.id.tv_email;
                                                        TextView emailText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_email);
                                                        if (emailText != null) {
                                                            missingId = R.id.tv_me_imagine;
                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_me_imagine) != null) {
                                                                missingId = R.id.tv_nickname;
                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_nickname) != null) {
                                                                    missingId = R.id.tv_nickname2;
                                                                    TextView nicknameText = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_nickname2);
                                                                    if (nicknameText != null) {
                                                                        missingId = R.id.tv_phone;
                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_phone)
                                                                                != null) {
                                                                            missingId = R.id.tv_phone2;
                                                                            TextView phoneText = (TextView) ViewFinder.findChildViewById(view,
                                                                                    R.id.tv_phone2);
                                                                            if (phoneText != null) {
                                                                                missingId = R.id.tv_privacy_policy;
                                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                                        R.id.tv_privacy_policy) != null) {
                                                                                    missingId = R.id.tv_rating;
                                                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_rating)
                                                                                            != null) {
                                                                                        missingId = R.id.tv_Warranty_policy;
                                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                R.id.tv_Warranty_policy) != null) {
                                                                                            // The binding keeps seven child views: the arrow,
                                                                                            // the avatar, the log-out row, the nickname row and
                                                                                            // the email, nickname and phone labels. Every other
                                                                                            // view is reached only through the layout.
                                                                                            return new PersonalBinding((ConstraintLayout) view,
                                                                                                    arrowImage, logoImage, logOutLayout,
                                                                                                    nicknameLayout, emailText, nicknameText,
                                                                                                    phoneText);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
    }

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void initData() {
        // viewModel is assigned here and read again in onResume, so it must be set first. This
        // fetch passes 0 and the one in onResume passes 1, and the two
        // calls differ only in that value.
        viewModel=new ViewModelProvider(this).get(UserInfoViewModel.class);
        viewModel.getUserInfo(new PersonalActivityCallback(this,0));
    }

    @Override
    public final void initListener() {
        // One listener class is used three times, with 0, 1 and 2 for the nickname row, back arrow
        // and log-out row; the numbers must stay in step with PersonalClickListener.
        binding.nicknameLayout.setOnClickListener(new PersonalClickListener(this,0));
        binding.arrowImage.setOnClickListener(new PersonalClickListener(this,1));
        binding.logOutLayout.setOnClickListener(new PersonalClickListener(this,2));
    }

    /**
     * Reports a result with a success or failure icon and no cancel button, reusing the single
     * dialog field.
     */
    public final void showResultDialog(boolean success, String message, ConfirmCallback callback) {
        if (dialog == null) {
            dialog = new ConfirmDialog();
        }
        // While a result is already showing, a later call returns without touching the dialog, so
        // its message is never shown.
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconResId = success ? R.mipmap.ic_success : R.mipmap.ic_wrongs;
        dialog.showCancel = false;
        dialog.message = message;
        // A null callback leaves in place whatever callback an earlier call attached to the
        // dialog.
        if (callback != null) {
            dialog.callback = callback;
        }
        // simpleName from BaseActivity serves as the fragment tag.
        dialog.show(getSupportFragmentManager(), simpleName);
    }

    /**
     * Fills the avatar and the three text labels from userInfo, which must be non-null; onResume
     * calls this with the cached UserInfo.
     */
    public final void showUserInfo(UserInfo userInfo) {
        String photoUrl = userInfo.getIconUrl();
        // A null or empty URL shows the bundled placeholder instead of handing Glide nothing to
        // load.
        if (StringUtil.isNullOrEmpty(photoUrl)) {
            binding.logoImage.setImageResource(R.mipmap.ic_no_imagine);
        } else {
            // Glide is scoped to this activity, so the request is cancelled when the activity is
            // destroyed.
            Glide.with(this).load(photoUrl).into(binding.logoImage);
        }
        // 电子邮箱
        String email = userInfo.getEmail();
        // A null or empty nickname falls back to a fixed default string, so the label is never
        // blank.
        String nickname = StringUtil.isNullOrEmpty(userInfo.getNickName())? "小能人":userInfo.getNickName();
        binding.nicknameText.setText(nickname);
        // The phone label shows the account's user name field.
        String phone=userInfo.getUserName();
        binding.phoneText.setText(phone);
        // A blank email clears the label, replacing any value shown earlier.
        if(StringUtil.isNullOrEmpty(email)){
            binding.emailText.setText("");
        }else{
            binding.emailText.setText(email);
        }
    }

    @Override
    public final void onResume() {
        // Android requires the call through to the superclass here, or it throws
        // SuperNotCalledException.
        super.onResume();
        // 判断是否登陆了，如果是游客身份就不显示具体信息了
        UserManager userManager = UserManagerHolder.userManager;
        // The guest branch clears only the phone label; the avatar, nickname and email keep
        // whatever they showed before.
        if (!userManager.loggedIn) {
            // 游客登陆
            binding.phoneText.setText("");
        } else {
            // 如果已经登陆了，先取出用户信息进行展示
            UserInfo userInfo = userManager.getUserInfo();
            // With no cached info, the fields stay as they are until the request below answers.
            if (userInfo != null) {
                showUserInfo(userInfo);
            }
        }
        // Runs on every resume, logged in or not, so the profile is requested again each time the
        // page comes back to the foreground.
        viewModel.getUserInfo(new PersonalActivityCallback(this,1));
    }

}
