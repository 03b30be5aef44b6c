/*
 * Holds the views of the personal-account screen, set once in the constructor: an avatar image, an
 * arrow, a nickname row, email, nickname and phone labels, and a log-out row. getRoot exposes the
 * outer layout as an ActivityPresenter.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class PersonalBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final ImageView arrowImage;
    /**
     * A ShapeableImageView, so the avatar's outline comes from its Material shape appearance, not
     * from this binding.
     */
    public final ShapeableImageView logoImage;
    public final ConstraintLayout logOutLayout;
    public final ConstraintLayout nicknameLayout;
    public final TextView emailText;
    public final TextView nicknameText;
    public final TextView phoneText;

    /**
     * The three trailing TextViews are positional: their order must be email, nickname, phone, or
     * the labels are swapped.
     */
    public PersonalBinding(ConstraintLayout rootLayout, ImageView arrowImage, ShapeableImageView logoImage, ConstraintLayout logOutLayout, ConstraintLayout nicknameLayout, TextView emailText, TextView nicknameText, TextView phoneText) {
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.logoImage = logoImage;
        this.logOutLayout = logOutLayout;
        this.nicknameLayout = nicknameLayout;
        this.emailText = emailText;
        this.nicknameText = nicknameText;
        this.phoneText = phoneText;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
