/*
 * Row holder that inflates item_income_detail and fills the title and money views from an
 * IncomeUnit's targetName and income.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.model.IncomeUnit;

class IncomeDetailHolder extends G6Holder
{
	@InjectView(R.id.title)
    TextView mTitle;
	@InjectView(R.id.money) 
	TextView mMoney;
	
    public IncomeDetailHolder(ViewGroup parent) {
        super(parent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.item_income_detail;
    }
    
    public void bind(IncomeUnit unit) {
        mTitle.setText(unit.targetName);
        mMoney.setText(unit.income);
    }
}
