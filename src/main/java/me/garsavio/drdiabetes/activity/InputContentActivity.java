/*
 * A free-text editor screen. onCreate sets the title from the "title" extra and, when an
 * "init_content" extra is present, fills the edit box with it and places the cursor after the
 * text. The options menu comes from R.menu.input_content.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;

public class InputContentActivity extends G7Activity {

    EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_content);
        setHomeUpEnabled(true);

        setTitle(getIntent().getStringExtra("title"));

        if (getIntent().hasExtra("init_content")) {
            String content = getIntent().getStringExtra("init_content");
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.input_content, menu);
        return true;
    }
}
