/*
 * An actor that draws a string centered in its bounds with a BitmapFont, multiplying the font's
 * scale by the actor's own scale only for the length of each draw.
 */
package com.selleren.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class Text extends AbstractActorLight {

	private BitmapFont bitMapFont;
	private String text = "";
	private float originalPosY;
	private GlyphLayout layout = new GlyphLayout();

	public Text(BitmapFont bitMapFont, float originX, float originY, boolean DIPActive) {
		super(160, 30, true);
		this.bitMapFont = bitMapFont;
		
		// The scale is set on the font's data, so every user of this BitmapFont sees it.
		if (DIPActive)
			bitMapFont.getData().setScale(0.9f * AppSettings.getWorldSizeRatio());
	}

	public void setBitMapFont(BitmapFont bitMapFont, boolean DIPActive) {
		this.bitMapFont = bitMapFont;
		if (DIPActive)
			bitMapFont.getData().setScale(AppSettings.getWorldSizeRatio());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawText(batch);
	}

	private void drawText(Batch batch) {
		if (bitMapFont != null) {
			float scaleX = bitMapFont.getScaleX(), scaleY = bitMapFont.getScaleY();
			// The scale is applied before measuring, so the layout width matches what is drawn,
			// then restored so the font keeps its base scale.
			bitMapFont.getData().setScale(scaleX * getScaleX(),
					scaleY * getScaleY());
			
			layout.setText(bitMapFont, text);

			// BitmapFont.draw takes y as the top of the text, so adding half the layout height
			// centers it vertically.
			bitMapFont.draw(batch, text, getX() + (getWidth() - layout.width) / 2,
					getY() + (getHeight() + layout.height) / 2);
			bitMapFont.getData().setScale(scaleX, scaleY);

		}
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {

		this.text = text;
	}

	public BitmapFont getBitMapFont() {
		return bitMapFont;
	}

	public float getOriginalPosY() {
		return originalPosY;
	}

	public void setOriginalPosY(float originalPosY) {
		this.originalPosY = originalPosY;
	}

}
