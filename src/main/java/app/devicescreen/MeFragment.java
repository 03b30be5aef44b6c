/*
 * Shows the settings screen with the app version, the current language and links to external
 * pages. createBinding checks every required view and throws if one is absent. initViews pads for
 * the status bar, and initData fills the version text, builds the language option list and sets
 * the language label. initListeners gives each row a MeClickListener with its own index. That
 * listener reads languageOptions and languageDialog from here, so initData must run before a
 * language click to supply the options.
 */
package app.devicescreen;

import app.base.BaseBindingFragment;
import app.binding.MeBinding;
import app.helper.AppVersionUtil;
import androidx.lifecycle.ViewModelProvider;
import viewbinding.ActivityPresenter;
import app.viewmodel.UserInfoViewModel;
import views.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seke.audio.R;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;

import dialogs.ConfirmDialog;
import dialogs.PickerDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MeFragment extends BaseBindingFragment<MeBinding> {
    /**
     * Set in initData; its order must match the default positions MeClickListener computes (0
     * follow system, 1 Chinese, 2 English).
     */
    public List<String> languageOptions;
    /**
     * One picker per fragment, reused for every language click.
     */
    public final PickerDialog languageDialog = new PickerDialog();

    public MeFragment() {
        new ConfirmDialog();
    }

    @Override
    public final ActivityPresenter createBinding() {
        // Inflated with no parent and not attached; the root becomes the binding's root view.
        View view = getLayoutInflater().inflate(R.layout.fragment_me, null, false);
        // missingId is advanced after each passing check, so at the throw it names the first
        // absent view. Example: if every view up to tv_app_version exists but tv_app_version2 does
        // not, the message names tv_app_version2.
        int missingId = R.id.iv_arrow;
        // Only ten views are kept in the binding; the other ids are checked for presence and then
        // dropped.
        ImageView backArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (backArrow != null) {
            missingId = R.id.iv_arrow_language;
            if (ViewFinder.findChildViewById(view, R.id.iv_arrow_language) != null) {
                missingId = R.id.ll_me_about;
                if (ViewFinder.findChildViewById(view, R.id.ll_me_about) != null) {
                    missingId = R.id.ll_setting1;
                    if (ViewFinder.findChildViewById(view, R.id.ll_setting1) != null) {
                        missingId = R.id.me_about_us;
                        ConstraintLayout aboutUs = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.me_about_us);
                        if (aboutUs != null) {
                            missingId = R.id.me_app_version;
                            if (ViewFinder.findChildViewById(view, R.id.me_app_version) != null) {
                                missingId = R.id.me_language;
                                ConstraintLayout languageRow = (ConstraintLayout) ViewFinder.findChildViewById(view,
                                        R.id.me_language);
                                if (languageRow != null) {
                                    missingId = R.id.me_privacy;
                                    ConstraintLayout privacyRow = (ConstraintLayout) ViewFinder.findChildViewById(view,
                                            R.id.me_privacy);
                                    if (privacyRow != null) {
                                        missingId = R.id.me_user_agreement;
                                        ConstraintLayout userAgreementRow = (ConstraintLayout) ViewFinder
                                                .findChildViewById(view, R.id.me_user_agreement);
                                        if (userAgreementRow != null) {
                                            missingId = R.id.title_bar;
                                            if (ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                                                missingId = R.id.tv_about_us;
                                                if (ViewFinder.findChildViewById(view, R.id.tv_about_us) != null) {
                                                    missingId = R.id.tv_app_version;
                                                    if (ViewFinder.findChildViewById(view, R.id.tv_app_version) != null) {
                                                        missingId = R.id.tv_app_version2;
                                                        TextView appVersionText = (TextView) ViewFinder
                                                                .findChildViewById(view, R.id.tv_app_version2);
                                                        if (appVersionText != null) {
                                                            missingId = R.id.tv_ic_language;
                                                            if (ViewFinder.findChildViewById(view, R.id.tv_ic_language)
                                                                    != null) {
                                                                missingId = R.id.tv_privacy;
                                                                if (ViewFinder.findChildViewById(view, R.id.tv_privacy)
                                                                        != null) {
                                                                    missingId = R.id.tv_user_agreement;
                                                                    if (ViewFinder.findChildViewById(view,
                                                                            R.id.tv_user_agreement) != null) {
                                                                        missingId = R.id.tvtxview_langguage;
                                                                        TextView languageText = (TextView) ViewFinder
                                                                                .findChildViewById(view,
                                                                                        R.id.tvtxview_langguage);
                                                                        if (languageText != null) {
                                                                            missingId = R.id.view2;
                                                                            View firstDivider = ViewFinder
                                                                                    .findChildViewById(view, R.id.view2);
                                                                            if (firstDivider != null) {
                                                                                missingId = R.id.view3;
                                                                                View secondDivider = ViewFinder
                                                                                        .findChildViewById(view, R.id.view3);
                                                                                if (secondDivider != null) {
                                                                                    // The root cast requires the layout's top element to
                                                                                    // be a ConstraintLayout.
                                                                                    return new MeBinding((ConstraintLayout) view,
                                                                                            backArrow, aboutUs, languageRow,
                                                                                            privacyRow, userAgreementRow,
                                                                                            appVersionText, languageText,
                                                                                            firstDivider, secondDivider);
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
        // Reached only when a check above failed; the full resource name is put into the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.rootView.setPadding(0, ThemeUtil.getStatusBarHeight(requireContext()), 0, 0);
    }

    @Override
    public final void initData() {
        // The version name is shown in the tv_app_version2 view.
        String appVersionName = AppVersionUtil.getVersionName();

        binding.appVersionText.setText(appVersionName);
        UserInfoViewModel userInfoViewModel = new ViewModelProvider(requireActivity())
                .get(UserInfoViewModel.class);
        // An unmodifiable list, so the picker cannot change the option order that the default
        // positions depend on.
        languageOptions = Collections.unmodifiableList(Arrays.asList(
                getString(R.string.follow_system),
                getString(R.string.language_chinese),
                getString(R.string.language_english)
        ));

        // The label reads the app locale: only the language code "zh" shows Chinese, and any other
        // code shows English. Example: a French locale gives the English label.
        Locale currentLocale = MultiLanguageUtils.getAppLocale(requireContext());
        if (currentLocale.getLanguage().equals("zh")) {
            binding.languageText.setText(getString(R.string.language_chinese));
        } else {
            binding.languageText.setText(getString(R.string.language_english));
        }
    }

    @Override
    public final void initListeners() {
        // Index 0 opens the language picker; 1 to 3 open the privacy, user agreement and about
        // pages; 4 switches the home page.
        binding.languageRow.setOnClickListener(new MeClickListener(this, 0));

        binding.privacyRow.setOnClickListener(new MeClickListener(this, 1));
        binding.userAgreementRow.setOnClickListener(new MeClickListener(this, 2));
        binding.aboutUs.setOnClickListener(new MeClickListener(this, 3));
        binding.backArrow.setOnClickListener(new MeClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
