/*
 * Shows white-noise entries with a background image loaded through Glide, a title, and a tick on
 * the selected entry. The selection lives in shared preferences as JSON under one key. Each bind
 * reads that key to place the tick. A tap writes the tapped item there, starts playback through
 * the player service binder when one is held, and redraws every row. Row views are built in
 * onCreateViewHolder and located by id, and creation fails at once when any of the three is
 * absent.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.seke.audio.R;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.MusicData;
import com.selviro.seke.data.MusicListItem;

import app.ota.OtaTask;
import audio.PlayerImpl;
import media.playback.PlaybackBinder;
import player.service.PlayerHolder;
import views.ViewFinder;

/**
 * Lists MusicListItem items. Diffing uses type 3, under which no two items ever count as the
 * same.
 */
public final class WhiteNoiseAdapter extends ListAdapter {

    public WhiteNoiseAdapter() {
        super(new ItemDiffCallback(3));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
        MusicListItem musicListData2 = (MusicListItem) getItem(position);
        OtaTask binding = musicViewHolder.binding;
        ShapeableImageView shapeableImageView = (ShapeableImageView) binding.background;
        // Glide is tied to the image view's context here rather than to the view itself.
        RequestManager requestManager = Glide.with(shapeableImageView.getContext());
        String image = musicListData2.getImage();

        requestManager.load(image).into((ShapeableImageView) binding.background);
        ((TextView) binding.title).setText(musicListData2.getName());
        // The tick marks the white noise chosen last (saved under "current_white_noise").
        MusicData current = GsonUtil.fromJson(SpUtil.getInstance().getString("current_white_noise", ""), MusicData.class);
        ((ImageView) binding.image).setVisibility(current != null && musicListData2.getName().equals(current.getName()) ? View.VISIBLE : View.GONE);
        // A tap makes the row the current white noise and plays it through the music service.
        musicViewHolder.itemView.setOnClickListener(v -> {
            // The write comes before notifyDataSetChanged, so the rebinds it triggers read the new
            // selection.
            SpUtil.getInstance().putString("current_white_noise", GsonUtil.toJson(musicListData2));
            PlaybackBinder binder = PlayerHolder.serviceBinder;
            // Without a bound service the choice is still saved and the list redrawn, but nothing
            // plays; the cast requires the item to be a MusicData.
            if (binder != null) ((PlayerImpl) binder.player).play(((MusicData) musicListData2).getUrl());
            // Redraws all rows so the previous tick hides and the new one shows; the tick is
            // matched by name, so entries sharing a name are ticked together.
            notifyDataSetChanged();
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_white_noise, viewGroup, false);
        // missingId holds the id being checked, so the error names the first of the three required views
        // that is missing.
        int missingId = R.id.choose_whitenoise;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.choose_whitenoise);
        if (imageView != null) {
            missingId = R.id.iv_bg;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.iv_bg);
            if (shapeableImageView != null) {
                missingId = R.id.tv_white_noise_name;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_white_noise_name);
                if (textView != null) {
                    // The binding keeps the tick, background and title views that onBindViewHolder
                    // reads as image, background and title.
                    return new MusicViewHolder(new OtaTask((ConstraintLayout) view, imageView, shapeableImageView, textView, 14));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
