/*
 * RecyclerView adapter that shows image URLs as thumbnails. setPics copies only non-empty URLs
 * into the adapter's own list. Each holder loads a 70 dp image for its row and reports taps to the
 * listener with the row index and URL.
 */
package me.garsavio.drdiabetes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Utils;

public class HemoglobinPicAdapter extends RecyclerView.Adapter {

	OnPicClickListener listener;
	public ArrayList<String> pics = new ArrayList<String>();

	int itemSize;

	public HemoglobinPicAdapter(Context context, OnPicClickListener listener) {
		this.listener = listener;
		itemSize = (int) Utils.dpToPx(context, 50.0F);
	}

	public HemoglobinPicHolder createHolder(ViewGroup parent, int viewType) {
		// The layout's root view must be a NetImage, because the holder casts the view to that
		// type.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hemoglobin_pic, null);
		return new HemoglobinPicHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((HemoglobinPicHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public void setPics(ArrayList<String> pics) {
		this.pics.clear();
		for (int i = 0; i < pics.size(); i++) {
			if (!TextUtils.isEmpty(pics.get(i))) {
				this.pics.add(pics.get(i));
			}
		}
		notifyDataSetChanged();
	}

	public void bindHolder(HemoglobinPicAdapter.HemoglobinPicHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public int getItemCount() {
		return pics.size();
	}

	class HemoglobinPicHolder extends RecyclerView.ViewHolder {

		/**
		 * Updated on every bind, so the single click listener created per holder reports the row
		 * it currently shows.
		 */
		int position;
		NetImage image;
		Context context;
		View.OnClickListener clickListener;

		public HemoglobinPicHolder(View view) {
			super(view);

			image = (NetImage) view;
			context = view.getContext();

			clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checks the current list again at click time, because the list may have been
					// replaced since the row was bound.
					if (listener != null && position < pics.size() && !TextUtils.isEmpty(pics.get(position))) {
						listener.onPicClick(true, position, pics.get(position));
					}
				}
			};

			image.setOnClickListener(clickListener);
		}

		public void bind(int position) {
			this.position = position;

			if (position < pics.size()) {
				image.loadImage(Utils.getImageUrl(context, pics.get(position), 70, 70), (int) Utils.dpToPx(context, 70.0F),
						(int) Utils.dpToPx(context, 70.0F), true);
			} else {
				// Clears the image for a position past the end of the list, so a recycled view
				// does not keep a stale picture.
				image.setImageResource(0);
			}
		}
	}

	public interface OnPicClickListener {
		public void onPicClick(boolean longClick, int index, String itemUrl);
	}
}
