/*
 * Renders each IncomeUnit in the base class's items list as an IncomeDetailHolder row. The items
 * list must hold only IncomeUnit objects, or the cast in bindHolder fails.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.ViewGroup;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.drdiabetes.model.IncomeUnit;

public class IncomeDetailAdapter extends G7Adapter
{
    @Override
    public G6Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
    
    @Override
    public void onBindViewHolder(G6Holder holder, int position) {
		bindHolder((IncomeDetailHolder) holder, position);
	}
    
    public void bindHolder(IncomeDetailHolder holder, int position) {
        holder.bind((IncomeUnit)items.get(position));
    }
    
    public IncomeDetailHolder createHolder(ViewGroup parent, int viewType) {
        return new IncomeDetailHolder(parent);
	}
}
