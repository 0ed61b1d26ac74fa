/*
 * A single-line text entry screen that returns what the user typed to its caller. onCreate sets
 * the title, subtitle, length limit and optional initial text from intent extras. The delete icon
 * clears the field. The save menu item either refuses an empty line with a toast or returns the
 * text and finishes.
 */
package me.garsavio.drdiabetes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;

public class InputLineActivity extends G7Activity {

    TextView subTitleView;

    EditText editText;

    public void onClickDelete(View v) {
        editText.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_line);
        setHomeUpEnabled(true);

        setTitle(getIntent().getStringExtra("title"));

        subTitleView.setText(getIntent().getStringExtra("sub_title"));
        // When the "max_length" extra is absent, the limit is 0x14, which is 20 characters.
        int length = getIntent().getIntExtra("max_length", 0x14);
        // The filter is installed before the initial text is set, so it also applies to that text.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });

        if (getIntent().hasExtra("init_content")) {
            String content = getIntent().getStringExtra("init_content");
            editText.setText(content);
            editText.setSelection(content.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.input_content, menu);
        return true;
    }

    /**
     * Saving returns the line as the "result" extra with RESULT_OK; an empty line is refused.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_signup is the save item in the shared input_content menu. The method returns true
        // on both paths, so the event is consumed even when the save is refused.
        if (item.getItemId() == R.id.menu_signup) {
            if (TextUtils.isEmpty(editText.getText())) {
                ToastHelper.getInstance().showToastRes(R.string.content_prompt);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", editText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
