/*
 * Tints a Drawable by attaching a ColorMatrixColorFilter built from two matrices. The first is a
 * full desaturation that turns each pixel into one gray value, and the second is a per-channel
 * scale that colours that gray. Apart from the first two methods, which clear the filter or apply
 * plain grayscale, the methods differ only in their four scale factors. Every method ignores a
 * null Drawable and replaces any filter the Drawable already had, so calling one after another
 * does not stack the effects.
 */
package com.ixvonor.pipphotoeditor;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

public class Colormake {
/**
 * Passing null to setColorFilter removes any tint and restores the Drawable's own colours.
 */
public static void setNoColorFilter(Drawable d) {
	if (d!=null) {

		d.setColorFilter(null);
	}
}

	public static void setBlackAndWhiteColorFilter(Drawable d) {
		if (d!=null) {
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 makes red, green and blue all output the same weighted gray, so the picture
		// keeps only its brightness.
		cm.setSaturation(0);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
		d.setColorFilter(cf);
	}
	}

	public static void setSepiaColorFilter(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		modMatrix.setScale(1f, 0.95f, 0.82f, 1.0f);
		// setConcat(a, b) yields a times b, so b, the desaturation, acts first and the scale then
		// multiplies the gray. For example, a gray of 200 becomes red 200, green 190 and blue 164,
		// which is a warm brown.
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void SepiaColorFilter(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		// This gives a slightly stronger warm shift than the method above: a gray of 200 becomes
		// red 200, green 178 and blue 156.
		modMatrix.setScale(1f, 0.89f, 0.78f, 1.0f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void Color1(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		modMatrix.setScale(1f, 0.79f, 0.988f, 1.0f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void Color2(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		// A red factor of 0 drops red entirely and leaves a cyan-blue tint, so a gray of 200
		// becomes about 0, 138 and 178.
		modMatrix.setScale(0f, 0.69f, 0.888f, 1.0f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void Color3(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		// Factors above 1 brighten, and each channel is clamped to 255. A gray of 200 therefore
		// becomes 0, 255, 255, while a gray of 100 becomes 0, 150, 150.
		modMatrix.setScale(0f, 1.5f, 1.50f, 1f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void Color4(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		modMatrix.setScale(1.4f, 1f, 1f, 1.0f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void Color5(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		modMatrix.setScale(1f, 0.55f, 0.78f, 1f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void Color6(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		// The fourth factor scales alpha. Opaque pixels stay at 255 after clamping, while a pixel
		// with alpha 100 becomes 115.
		modMatrix.setScale(1f, 0.99f, 0.114f, 1.15f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void Color7(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		modMatrix.setScale(1f, 0.53f, 1f, 1f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}

	public static void Color8(Drawable d) {
		if (d!=null) {
		ColorMatrix sepiaMatrix = new ColorMatrix();
		sepiaMatrix.setSaturation(0);
		ColorMatrix modMatrix = new ColorMatrix();
		// Only green survives, at 0.7 of the gray, which gives a dark green monochrome. Alpha is
		// raised by 1.2 and clamped in the same way.
		modMatrix.setScale(0f, 0.7f, 0f, 1.2f);
		sepiaMatrix.setConcat(modMatrix, sepiaMatrix);
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(sepiaMatrix);
		d.setColorFilter(cf);
	}
	}
}
