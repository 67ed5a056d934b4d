/*
 * Shows one tutorial page: inflates fragment_tutorial, binds its image and text views, and fills
 * them from the arguments TutorialAdapter sets, a translation key and a drawable id.
 */
package com.torroro.ishop.tutorial;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import pelveto.db.DBController2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;

public class TutorialFragment extends Fragment {

    @BindView(R.id.ivIntro)
    AppCompatImageView ivIntro;

    @BindView(R.id.tvDescription)
    AppCompatTextView tvDescription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View localView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tutorial, container, false);

        ButterKnife.bind(this, localView);

        // transparent background
        localView.setBackgroundColor(Color.TRANSPARENT);

        // set it's properties
        tvDescription.setTextColor(Color.parseColor("#ffffff"));
        // Size 16 is in sp, the unit setTextSize(float) uses.
        tvDescription.setTextSize(16.0f);

        // Needs the bundle from TutorialAdapter; without arguments, getArguments() returns null
        // and this line throws NullPointerException.
        tvDescription.setText(DBController2.getInstance().getTranslation(getArguments().getString("translation")));
        ivIntro.setImageResource(getArguments().getInt("image_res"));

        return localView;
    }
}
