/*
 * Builds its whole UI in code: onCreate puts one square swatch per COLORS entry into a horizontal
 * LinearLayout and frames the swatch equal to initialColor with a thicker stroke. A click on a
 * swatch passes its colour to the listener and then dismisses the dialog.
 */
package com.elrimex.shopshow.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Picks a text colour from a row of swatches; the current one is framed. A tap reports the colour
 * and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	/**
	 * initialColor must equal an entry exactly, alpha bits included, for any swatch to get the
	 * thick frame.
	 */
	private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.RED, 0xFFFF8800,
			Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF8800FF };

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private int initialColor;
	private OnColorChangedListener listener;

	public ColorPickerDialog(Context context, int initialColor, String title,
			OnColorChangedListener listener) {
		super(context);
		this.initialColor = initialColor;
		this.listener = listener;
		setTitle(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout row = new LinearLayout(getContext());
		// This is 36 dp converted to pixels and truncated; a density of 2.0 gives 72 px squares.
		int size = (int) (36 * getContext().getResources().getDisplayMetrics().density);
		for (final int color : COLORS) {
			View swatch = new View(getContext());
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(color);
			// The stroke widths and the margins below are raw pixels and are not scaled by
			// density.
			shape.setStroke(color == initialColor ? 6 : 1, Color.GRAY);
			swatch.setBackground(shape);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(4, 4, 4, 4);
			row.addView(swatch, lp);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// listener must be non-null; it runs before dismiss().
					listener.colorChanged(color);
					dismiss();
				}
			});
		}
		setContentView(row);
	}

}
