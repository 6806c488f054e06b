/*
 * Shows the full record of one submitted form. onCreate binds the views, reads a JSON string from
 * the launching intent's "model" extra and parses it with Gson into a model_form_list, then copies
 * each non-null field into its view. The record's image is loaded by Glide from a fixed upload
 * folder plus the stored name, and tapping it opens ActivityFullScreenSingleImageView. Tapping the
 * contact number opens the dialer. Nothing is fetched here, so the screen shows only what the
 * caller serialised into the extra.
 */
package info.jaltaren.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.jaltaren.Model.model_form_list;
import info.jaltaren.R;
import info.jaltaren.utils.Constance;

import java.lang.reflect.Type;

public class ActivityFormDetail extends AppCompatActivity {
    /**
     * JSON text taken from the intent; it is only used once, to build model.
     */
    String modelstring;
    /**
     * Stays null when the "model" extra is absent, and then every view keeps its layout default.
     */
    model_form_list model;

    Context context;

    TextView tvTitle;
    ImageView iv_img;

    TextView tv_name,tv_no,tv_bdate,tv_age,tv_brch,tv_date,tv_email,tv_mob,tv_whatsapp,tv_addr,tv_batch,tv_fees,tv_evnt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detail);
        context=this;
        tvTitle=findViewById(R.id.tvTitle);

        iv_img=findViewById(R.id.iv_img);

        tv_name=findViewById(R.id.tv_name);
        tv_no=findViewById(R.id.tv_no);
        tv_brch=findViewById(R.id.tv_brch);
        tv_date=findViewById(R.id.tv_date);
        tv_addr=findViewById(R.id.tv_addr);
        tv_bdate=findViewById(R.id.tv_bdate);
        tv_age=findViewById(R.id.tv_age);
        tv_email=findViewById(R.id.tv_email);
        tv_mob=findViewById(R.id.tv_mob);
        tv_whatsapp=findViewById(R.id.tv_whatsapp);
        tv_batch=findViewById(R.id.tv_batch);
        tv_evnt=findViewById(R.id.tv_evnt);
        tv_fees=findViewById(R.id.tv_fees);



        // Placeholder title; it is replaced by the person's name further down when the record has
        // one.
        tvTitle.setText("Form Detail");
        if(getIntent().hasExtra("model"))
        {
            modelstring=getIntent().getStringExtra("model");
            Gson gson = new Gson();
            // TypeToken hands Gson the target type; for this non-generic class it is the same as
            // model_form_list.class.
            Type type = new TypeToken<model_form_list>() {}.getType();
            model = gson.fromJson(modelstring, type);
        }

        // Each field is checked on its own, so a partial record fills only the views it has data
        // for.
        if(model!=null)
        {
            if(model.getImg()!=null)
            {
                // The stored value is a bare file name joined to the upload folder path. The
                // full-screen viewer below is handed the bare name, not this joined URL.
                Glide.with(context).load("http://forms.example/jaltaren/upimages/"+model.getImg()).into(iv_img);
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(context,ActivityFullScreenSingleImageView.class);
                        i.putExtra(Constance.ImageUrl,model.getImg());
                        context.startActivity(i);
                    }
                });
            }
            if(model.getFrmno()!=null)
            {
                tv_no.setText(model.getFrmno());
            }

            if(model.getName()!=null)
            {
                tv_name.setText(model.getName());
                // The person's name also becomes the screen title, replacing the placeholder.
                tvTitle.setText(model.getName());
            }
            if(model.getBrnch()!=null)
            {
                tv_brch.setText(model.getBrnch());
            }
            if(model.getCntc_no()!=null)
            {
                tv_mob.setText(model.getCntc_no());
                tv_mob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call, so it needs no call permission.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + model.getCntc_no()));
                        startActivity(callIntent);
                    }
                });
            }
            if(model.getWhatsapp()!=null)
            {
                // Shown as plain text; unlike the mobile number it has no tap action.
                tv_whatsapp.setText(model.getWhatsapp());
            }
            if(model.getAddr()!=null)
            {
                tv_addr.setText(model.getAddr());
            }
            if(model.getAge()!=null)
            {
                tv_age.setText(model.getAge());
            }
            if(model.getBatch_time()!=null)
            {
                tv_batch.setText(model.getBatch_time());
            }
            if(model.getBdate()!=null)
            {
                tv_bdate.setText(model.getBdate());
            }
            if(model.getDatee()!=null)
            {
                tv_date.setText(model.getDatee());
            }
            if(model.getEmails()!=null)
            {
                tv_email.setText(model.getEmails());
            }
            if(model.getEvnt_details()!=null)
            {
                tv_evnt.setText(model.getEvnt_details());
            }
            if(model.getFees()!=null)
            {
                tv_fees.setText(model.getFees());
            }
        }
    }
}
