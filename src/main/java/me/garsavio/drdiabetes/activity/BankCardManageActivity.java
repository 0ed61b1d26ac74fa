/*
 * Five arrays, indexed by field, tie each server key to its editor title, hint, length limit and
 * row id, and valueTexts adds the value view. The field index is the thread through the screen:
 * onClickRow finds it from the row, passes it out as the request code, onActivityResult gets it
 * back, and updateBankCard uses it to pick the key and the view.
 */
package me.garsavio.drdiabetes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;

import org.json.JSONObject;

/**
 * Shows the doctor's bank card as the server has it. A tap on a row opens InputLineActivity for
 * that field; its result is posted and shown once accepted.
 */
public class BankCardManageActivity extends G7Activity {

    /**
     * The card's fields as the server names them; the index is also the editor's request code.
     */
    private static final String[] KEYS = {"bank_name", "card_number", "holder_name", "branch"};
    /**
     * TITLES, HINTS, MAX_LENGTHS and ROWS must keep KEYS' order and length, since one index picks
     * an entry from each.
     */
    private static final int[] TITLES = {R.string.bank_card_bank_name, R.string.bank_card_card_number,
            R.string.bank_card_holder_name, R.string.bank_card_branch};
    private static final int[] HINTS = {R.string.bank_card_bank_name_hint,
            R.string.bank_card_card_number_hint, R.string.bank_card_holder_name_hint,
            R.string.bank_card_branch_hint};
    /**
     * Passed to the editor as max_length, for example 19 characters for the card number.
     */
    private static final int[] MAX_LENGTHS = {20, 19, 20, 30};
    private static final int[] ROWS = {R.id.ll_bank_name, R.id.ll_card_number, R.id.ll_holder_name,
            R.id.ll_branch};

    @InjectView(R.id.tv_bank_name)
    TextView bankNameText;

    @InjectView(R.id.tv_card_number)
    TextView cardNumberText;

    @InjectView(R.id.tv_holder_name)
    TextView holderNameText;

    @InjectView(R.id.tv_branch)
    TextView branchText;

    /**
     * The value views in KEYS order.
     */
    private TextView[] valueTexts;

    /**
     * optString gives an empty string for a key the reply lacks, so that row is shown blank rather
     * than failing.
     */
    private void loadBankCard() {
        sendRequestWithDialog(new Operation(UrlHelper.getBankCardUrl(), new OperationCallback(this) {

            @Override
            public void handleJsonObject(JSONObject data) {
                for (int i = 0; i < KEYS.length; i++) {
                    valueTexts[i].setText(data.optString(KEYS[i]));
                }
            }
        }));
    }

    /**
     * Posts only the edited field; for example, index 1 sends card_number alone. The row is set in
     * the success callback, so the old text stays until the server's reply is handled.
     */
    private void updateBankCard(final int index, final String value) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(KEYS[index], value);

        sendRequestWithProgress(new Operation(UrlHelper.getBankCardUrl(), params,
                new OperationCallback(this) {

                    @Override
                    public void handleJsonObject(JSONObject data) {
                        valueTexts[index].setText(value);
                        ToastHelper.getInstance().showToastRes(R.string.bank_card_updated);
                    }
                }), R.string.bank_card_updating);
    }

    @OnClick({R.id.ll_bank_name, R.id.ll_card_number, R.id.ll_holder_name, R.id.ll_branch})
    public void onClickRow(View view) {
        // For example, a tap on ll_card_number matches i = 1, which comes back as the request code
        // and selects card_number.
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == view.getId()) {
                launchActivityForResult(i, InputLineActivity.class,
                        "title", getString(TITLES[i]),
                        "sub_title", getString(HINTS[i]),
                        "max_length", MAX_LENGTHS[i],
                        "init_content", valueTexts[i].getText().toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carries edited text; a cancelled editor leaves the card as it was.
        if (resultCode == RESULT_OK) {
            updateBankCard(requestCode, data.getStringExtra("result"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manage);
        setHomeUpEnabled(true);

        // This must be filled before loadBankCard, whose callback writes through it in KEYS order.
        valueTexts = new TextView[] {bankNameText, cardNumberText, holderNameText, branchText};
        loadBankCard();
    }
}
