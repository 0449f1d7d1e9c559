/*
 * Lists InstantSlot notification settings and picks one of three row layouts from each slot's
 * label: a three-phase seek bar or one of two switch rows. Each row reads its state from the
 * slot's quantity. A user change writes the new quantity back into the slot, marks it active,
 * rebinds that row and reports the slot to the listener. The adapter owns its list, but the
 * InstantSlot objects are shared with the caller, so edits show there too.
 */
package com.ixsavio.seller.settings.adapter;

import ademar.phasedseekbar.PhasedSeekBar;
import ademar.phasedseekbar.PhasedListener;
import ademar.phasedseekbar.SimplePhasedAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.instant.model.InstantSlot;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.FontCache;
import app.ui.util.TextHelper;

import java.util.ArrayList;

public class NotificationSettingsAdapter extends RecyclerView.Adapter  {
	
	private Context context;
	private ArrayList<InstantSlot> items;
	private SettingChangeListener listener;

	public NotificationSettingsAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Matches the label case-insensitively, so "typeb" gives 2. Any other label, or null, gives 0.
	 */
	private int viewTypeFor(String typeName) {

		int viewType = 0;

		if ("TypeA".equalsIgnoreCase(typeName)) {
			viewType = 1;
		} else if ("TypeB".equalsIgnoreCase(typeName)) {
			viewType = 2;
		} else if ("TypeC".equalsIgnoreCase(typeName)) {
			viewType = 3;
		}

		return viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		switch (viewType) {

		case 1:
			View viewTypeA = LayoutInflater.from(context).inflate(
					R.layout.type_a_notification, parent, false);
			return new TypeAViewHolder(viewTypeA);

		case 2:
			View viewTypeB = LayoutInflater.from(context).inflate(
					R.layout.type_b_notification, parent, false);
			return new TypeBViewHolder(viewTypeB);

		case 3:
			View viewTypeC = LayoutInflater.from(context).inflate(
					R.layout.type_c_notification, parent, false);
			return new TypeCViewHolder(viewTypeC);

		// View type 0, from an unknown label, has no layout and gets an empty row here.
		default:
			return new RecyclerView.ViewHolder(new View(context)) {};
		}

	}

	/**
	 * The list is created on first use and then reused. Each call replaces its contents with the
	 * given slots, which must not be null.
	 */
	public void setItems(ArrayList<InstantSlot> items) {

		if (this.items == null) {
			this.items = new ArrayList<InstantSlot>();
		}

		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	/**
	 * Sets the quantity on every slot whose key matches case-insensitively, not only the first,
	 * and rebinds each one. Unlike a user change, this does not mark the slot active or call the
	 * listener. The key must not be null.
	 */
	public void updateItemValue(String key, int value){
		if(items != null){
			for (int i = 0; i < items.size(); i++) {
				if(key.equalsIgnoreCase(items.get(i).getKey())){
					items.get(i).setQuantity(value);
					notifyItemChanged(i);
				}
			}
		}		
	}

	public void setListener(SettingChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		// Stays 0 until setItems has run, so getItemViewType and onBindViewHolder are never asked
		// about a null list.
		return items == null ? 0 : items.size();
	}

	/**
	 * Receives the slot after a user change, already updated and marked active.
	 */
	public interface SettingChangeListener {
		public void onSettingChanged(InstantSlot instantSlot);
	}

	public class TypeAViewHolder extends RecyclerView.ViewHolder implements
			PhasedListener {

		private AppFontTextView titleText;
		private PhasedSeekBar seekBar;
		private View divider;

		public TypeAViewHolder(View itemView) {
			super(itemView);
			this.titleText = (AppFontTextView) itemView
					.findViewById(R.id.tvNotificationSettingsText);
			this.seekBar = (PhasedSeekBar) itemView
					.findViewById(R.id.toggleSwitch);
			this.divider = itemView.findViewById(R.id.divider);
			
			// Three phases share one drawable and are labelled off, instant and daily. The
			// selected index is the quantity stored in the slot.
			seekBar.setAdapter(new SimplePhasedAdapter(context.getResources(), 
					new int[]{R.drawable.primary_choice_switch, R.drawable.primary_choice_switch, R.drawable.primary_choice_switch}, 
					new String[]{context.getString(R.string.profile_off),context.getString(R.string.profile_instant),context.getString(R.string.profile_daily)}));
			seekBar.setTextSize(TextHelper.spToPx(context, 12));
			
			seekBar.setTypeFace(FontCache.getTypeface(context, 3));
			this.seekBar.setListener(this);
			seekBar.setPosition(0);
		}

		@Override
		public void onPositionSelected(int oldpos, int newpos) {
			// a user change marks the slot active, redraws
			// its row and tells the listener.
			InstantSlot instantSlot = items.get(getAdapterPosition());
			// The phase index is stored as it is: picking daily (index 2) sets quantity 2, and
			// bind later restores position 2.
			instantSlot.setQuantity(newpos);
			instantSlot.setActive(true);
			notifyItemChanged(getAdapterPosition());
			if (listener != null) {
				listener.onSettingChanged(instantSlot);
			}
		}

	}

	public class TypeBViewHolder extends RecyclerView.ViewHolder implements
			CompoundButton.OnCheckedChangeListener {

		private AppFontTextView titleText;
		private SwitchCompat toggleSwitch;
		private View divider;

		public TypeBViewHolder(View itemView) {
			super(itemView);
			this.titleText = (AppFontTextView) itemView
					.findViewById(R.id.tvNotificationSettingsText);
			this.toggleSwitch = (SwitchCompat) itemView
					.findViewById(R.id.toggleSwitch);
			this.divider = itemView.findViewById(R.id.divider);
			this.toggleSwitch.setOnCheckedChangeListener(this);
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			InstantSlot instantSlot = items.get(getAdapterPosition());
			instantSlot.setQuantity(isChecked ? 1 : 0);
			instantSlot.setActive(true);
			// The rebind sets the switch from the new quantity while its listener is detached, so
			// it does not call back here.
			notifyItemChanged(getAdapterPosition());
			if (listener != null) {
				listener.onSettingChanged(instantSlot);
			}
		}

	}

	public class TypeCViewHolder extends RecyclerView.ViewHolder implements
			CompoundButton.OnCheckedChangeListener {

		private AppFontTextView titleText;
		private SwitchCompat toggleSwitch;
		private View divider;

		public TypeCViewHolder(View itemView) {
			super(itemView);
			this.titleText = (AppFontTextView) itemView
					.findViewById(R.id.tvNotificationSettingsText);
			this.toggleSwitch = (SwitchCompat) itemView
					.findViewById(R.id.toggleSwitch);
			this.divider = itemView.findViewById(R.id.divider);
			this.toggleSwitch.setOnCheckedChangeListener(this);
		}

		/**
		 * Same write-back as the TypeB row; the two switch rows differ only in layout.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			InstantSlot instantSlot = items.get(getAdapterPosition());
			instantSlot.setQuantity(isChecked ? 1 : 0);
			instantSlot.setActive(true);
			notifyItemChanged(getAdapterPosition());
			if (listener != null) {
				listener.onSettingChanged(instantSlot);
			}
		}

	}

	@Override
	public int getItemViewType(int position) {
		// RecyclerView asks only for positions below getItemCount, so items is set whenever this
		// runs.
		return viewTypeFor(items.get(position).getLabel());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The last row hides its divider: with 5 items, position 4 gets GONE and positions 0 to 3
		// get VISIBLE.
		int dividerVisibility = position == items.size() - 1 ? View.GONE : View.VISIBLE;

		// A placeholder row for view type 0 matches none of these branches and is left unbound.
		if (holder instanceof TypeAViewHolder) {
			TypeAViewHolder typeAViewHolder = (TypeAViewHolder) holder;
			typeAViewHolder.divider.setVisibility(dividerVisibility);
			typeAViewHolder.titleText.setText(items.get(position).getKey());
			// Detaching the listener keeps setPosition from running onPositionSelected. That
			// callback would mark the slot active, rebind it and notify the listener for a value
			// that did not change.
			typeAViewHolder.seekBar.setListener(null);
			typeAViewHolder.seekBar.setPosition(items.get(position).getQuantity());
			typeAViewHolder.seekBar.setListener(typeAViewHolder);
		} else if (holder instanceof TypeBViewHolder) {
			TypeBViewHolder typeBViewHolder = (TypeBViewHolder) holder;
			typeBViewHolder.divider.setVisibility(dividerVisibility);
			typeBViewHolder.titleText.setText(items.get(position).getKey());
			typeBViewHolder.toggleSwitch.setOnCheckedChangeListener(null);
			// Any nonzero quantity checks the switch, so a quantity of 2 shows as on.
			typeBViewHolder.toggleSwitch.setChecked(items.get(position)
					.getQuantity() == 0 ? false : true);
			typeBViewHolder.toggleSwitch.setOnCheckedChangeListener(typeBViewHolder);
		} else if (holder instanceof TypeCViewHolder) {
			TypeCViewHolder typeCViewHolder = (TypeCViewHolder) holder;
			typeCViewHolder.divider.setVisibility(dividerVisibility);
			typeCViewHolder.titleText.setText(items.get(position).getKey());
			typeCViewHolder.toggleSwitch.setOnCheckedChangeListener(null);
			typeCViewHolder.toggleSwitch.setChecked(items.get(position)
					.getQuantity() == 0 ? false : true);
			typeCViewHolder.toggleSwitch.setOnCheckedChangeListener(typeCViewHolder);
		}

	}

}
