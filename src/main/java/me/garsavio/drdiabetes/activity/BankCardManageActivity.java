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
 * 银行卡: the doctor's bank card as the server has it. A tap on a row opens InputLineActivity for
 * that field; its result is posted and shown once accepted.
 */
public class BankCardManageActivity extends G7Activity {

    /**
     * The card's fields as the server names them; the index is also the editor's request code.
     */
    private static final String[] KEYS = {"bank_name", "card_number", "holder_name", "branch"};
    private static final int[] TITLES = {R.string.bank_card_bank_name, R.string.bank_card_card_number,
            R.string.bank_card_holder_name, R.string.bank_card_branch};
    private static final int[] HINTS = {R.string.bank_card_bank_name_hint,
            R.string.bank_card_card_number_hint, R.string.bank_card_holder_name_hint,
            R.string.bank_card_branch_hint};
    private static final int[] MAX_LENGTHS = {20, 19, 20, 30};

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

    private void editField(int index) {
        launchActivityForResult(index, InputLineActivity.class,
                "title", getString(TITLES[index]),
                "sub_title", getString(HINTS[index]),
                "max_length", MAX_LENGTHS[index],
                "init_content", valueTexts[index].getText().toString());
    }

    @OnClick(R.id.ll_bank_name)
    public void onClickBankName(View view) {
        editField(0);
    }

    @OnClick(R.id.ll_card_number)
    public void onClickCardNumber(View view) {
        editField(1);
    }

    @OnClick(R.id.ll_holder_name)
    public void onClickHolderName(View view) {
        editField(2);
    }

    @OnClick(R.id.ll_branch)
    public void onClickBranch(View view) {
        editField(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            updateBankCard(requestCode, data.getStringExtra("result"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manage);
        setHomeUpEnabled(true);

        valueTexts = new TextView[] {bankNameText, cardNumberText, holderNameText, branchText};
        loadBankCard();
    }
}
