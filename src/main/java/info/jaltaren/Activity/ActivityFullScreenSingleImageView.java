package info.jaltaren.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import info.jaltaren.R;
import info.jaltaren.utils.Constance;

public class ActivityFullScreenSingleImageView extends AppCompatActivity {

    ImageView iv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_single_image_view);
        iv_img = findViewById(R.id.iv_img);

        Glide.with(this).load(Constance.IMAGE_URL + getIntent().getStringExtra(Constance.ImageUrl)).into(iv_img);
    }
}
