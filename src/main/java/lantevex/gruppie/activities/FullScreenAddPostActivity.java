package lantevex.gruppie.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import lantevex.gruppie.R;

/**
 * Shows the photo attached to a new post; edit goes back and asks the composer to reopen its
 * attach menu.
 */
public class FullScreenAddPostActivity extends BaseActivity {

    public static Bitmap imageBitmap;
    public static boolean editClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_add_post);
        ((ImageView) findViewById(R.id.img_full)).setImageBitmap(imageBitmap);
        findViewById(R.id.txt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editClicked = true;
                finish();
            }
        });
    }
}
