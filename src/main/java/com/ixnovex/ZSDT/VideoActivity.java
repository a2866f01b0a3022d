/*
 * Plays the video whose URL arrives in the "url" intent extra, with a media controller, starting
 * at once. finishActivity closes the screen.
 */
package com.ixnovex.ZSDT;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.example.lygzsnew.R;

public class VideoActivity  extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(com.example.lygzsnew.R.id.videoView);
        // A missing extra gives null, and Uri.parse then throws.
        String url=getIntent().getStringExtra("url");
        System.out.println("shiping"+url);
        videoView.setVideoURI(Uri.parse(url));
        videoView.setMediaController(new MediaController(this));
        videoView.start();
    }
    /**
     * The View parameter fits an android:onClick layout binding.
     */
    public void finishActivity(View view) {
        finish();
    }
}
