/*
 * Turns assets, drawable images and string-array text into byte arrays, and wraps the activity's
 * preferences. The image and text paths pad sizes to powers of two, copy 4-byte ARGB_8888 pixels
 * into a buffer, and leave the chosen sizes in mImgInfoArray for getImgInfo. Each of those calls
 * overwrites that array, and the text path also sets mTextLineLen.
 */
package kr.co.privenex.SilentHill.ResourceMgr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Date;

import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;

public class ResourceMgr {
		
	private AssetManager mAssetMgr;
	public SilentHillActivity mActivity = null;
    /**
     * Holds texture width, texture height, pixel width and pixel height from the latest image or
     * text conversion; null until one runs.
     */
    public int[] mImgInfoArray;
    public int mTextLineLen = 0;
	
	public ResourceMgr(Activity mainActivity) {
		super();
		mActivity = (SilentHillActivity) mainActivity;
		mAssetMgr = mainActivity.getAssets();
	}
	
	public byte[] getResource(String filename, String path) {
		// 이미지 파일들(res/pvrtex)만 png header를 붙여서 따로 구성
		byte[] tagedData = null;
		InputStream is;
		int size;
		try {
			is = mAssetMgr.open(path+"/"+filename);
			size = is.available();
		} catch (IOException e) {		
			return null;
		}
		// Only an exact match of res/pvrtex takes the decode path; every other folder returns the
		// file bytes unchanged, sized by available() and filled by one read.
		if(path.compareTo("res/pvrtex") == 0) { 
			tagedData = pngToTexture(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}				
		else {				
			tagedData = new byte[size];
			try {
				is.read(tagedData);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return tagedData;
	}
	
	//  Image 정보를 PNG_HEADER + Texture_size +texture 내용 순으로 구성한다.
	public byte[] pngToTexture(InputStream is) {		
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888; 
		Bitmap bm = BitmapFactory.decodeStream(is, null, opt);		
		int imgWidth = bm.getWidth();
		int imgHeight = bm.getHeight();
		
		boolean supportNPOT = false;
		int textWidth2 = imgWidth;   
		int textHeight2 = imgHeight;
		// Rounds the width up to the next power of two. A width of 1 or an exact power passes the
		// bit test unchanged, while 600 climbs 1, 2, ..., 512, 1024 and becomes 1024.
		if( textWidth2 != 1 && ((textWidth2 & (textWidth2 - 1)) != 0)) {
			int i = 1;
			while(i < textWidth2) {
				if(supportNPOT)
					i*=2;
				else
					i*=2;					
			}
			textWidth2 = i;			
		}

		if( textHeight2 != 1 && ((textHeight2 & (textHeight2 - 1)) != 0)) {
			int i = 1;
			while(i < textHeight2) {
				if(supportNPOT)
					i*=2;
				else
					i*=2;					
			}
			textHeight2 = i;			
		}
		
		// 원래 이미지가 너무 커서, 줄여서 load한다.
		// calc Texture size		  	
		 int textureWidth = textWidth2;
		 int textureHeight = textHeight2;
		 
		 int imgHalfWidth = imgWidth;
		 int imgHalfHeight = imgHeight;
		 // Halves texture and image sizes together until both texture sides fit within 1024; the
		 // image sides truncate through the int compound assignment. Example: a 1500x800 image
		 // pads to 2048x1024, and one pass gives texture 1024x512 and image 750x400.
		 while( textureWidth > 1024 || textureHeight > 1024 ) {
			 textureWidth /= 2;
			 textureHeight /= 2;
			 imgHalfWidth *= 0.5;
			 imgHalfHeight *= 0.5;
		 }
		 
		 mImgInfoArray =  new int[4];
		 mImgInfoArray[0] = textureWidth;
		 mImgInfoArray[1] = textureHeight;
		 mImgInfoArray[2] = imgHalfWidth;
		 mImgInfoArray[3] = imgHalfHeight;
		 
		 // Four bytes per ARGB_8888 pixel, sized to the scaled image, not the padded texture.
		 ByteBuffer bf = ByteBuffer.allocate(imgHalfWidth*imgHalfHeight*4);								
		Bitmap.createScaledBitmap(bm, imgHalfWidth, imgHalfHeight, true).copyPixelsToBuffer(bf);		
		byte[] tempData = bf.array();
				
		// Set PNGMagic Number
		int sizeDecider = 0;
		int tempDataLen = tempData.length;
		byte []tagedData = new byte[tempDataLen+4];
		
		// The fourth header byte is 9 for a 512-wide scaled image, 8 for 256, and 0 for any other
		// width.
		if(imgHalfWidth == 512)
			sizeDecider = 9;
		else if(imgHalfWidth == 256)
			sizeDecider = 8;
		tagedData[0] = 80;  // P
		tagedData[1] = 78;  // N
		tagedData[2] = 71;  // G
		tagedData[3] = (byte) sizeDecider;  
		
		// set tagedData
		for( int i=0; i<tempDataLen; i++ ) {
			tagedData[i+4] = tempData[i];
		}
		return tagedData;
	}

	// filename => gameover.png, prompt.png, relcur.png, tex_k00.png
	public byte[] image2Texture(String filename) {
		
		int mImageId = 0;
		// Only these four names map to drawables; any other name returns null before decoding.
		if(filename.compareTo("gameover.png") == 0) {
			mImageId = R.drawable.gameover;
		}			
		else if(filename.compareTo("prompt.png") == 0) {
			mImageId = R.drawable.prompt;
		}			
		else if(filename.compareTo("relcur.png") == 0) {
			mImageId = R.drawable.relcur;
		}			
		else if(filename.compareTo("tex_k00.png") == 0) {
			mImageId = R.drawable.tex_k00;
		}			
		else
			return null;
				
		// 텍스처 크기는 POT로 맞추고, 위아래를 뒤집어서 넘겨준다.

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888; 
		
		Bitmap bm = BitmapFactory.decodeResource(mActivity.getResources(), mImageId, opt);
		int imgWidth = bm.getWidth();
		int imgHeight = bm.getHeight();
		
		
				
		boolean supportNPOT = false;		
		int textWidth2 = imgWidth;   
		int textHeight2 = imgHeight;
		if( textWidth2 != 1 && ((textWidth2 & (textWidth2 - 1)) != 0)) {
			int i = 1;
			while(i < textWidth2) {
				if(supportNPOT)
					i*=2;
				else
					i*=2;					
			}
			textWidth2 = i;			
		}

		if( textHeight2 != 1 && ((textHeight2 & (textHeight2 - 1)) != 0)) {
			int i = 1;
			while(i < textHeight2) {
				if(supportNPOT)
					i*=2;
				else
					i*=2;					
			}
			textHeight2 = i;			
		}
		
		
		// 원래 이미지가 너무 커서, 줄여서 load한다.
		// calc Texture size		  	
		 int textureWidth = textWidth2;
		 int textureHeight = textHeight2;
		 
		 int imgHalfWidth = imgWidth;
		 int imgHalfHeight = imgHeight;
		 while( textureWidth > 1024 || textureHeight > 1024 ) {
			 textureWidth /= 2;
			 textureHeight /= 2;
			 imgHalfWidth *= 0.5;
			 imgHalfHeight *= 0.5;
		 }
		 
		 mImgInfoArray =  new int[4];
		 mImgInfoArray[0] = textureWidth;
		 mImgInfoArray[1] = textureHeight;
		 mImgInfoArray[2] = imgHalfWidth;
		 mImgInfoArray[3] = imgHalfHeight;
		 
		 ByteBuffer bf = ByteBuffer.allocate(imgHalfWidth*imgHalfHeight*4);								
		Matrix matrix = new Matrix();
		// A vertical scale of -1 flips the rows, so the first row in the buffer is the image's
		// bottom; unlike the asset path, no header is prefixed.
		matrix.postScale(1, -1);
		Bitmap upDownbm = Bitmap.createBitmap(Bitmap.createScaledBitmap(bm, imgHalfWidth, imgHalfHeight, true), 0, 0, imgHalfWidth, imgHalfHeight, matrix, false);
		upDownbm.copyPixelsToBuffer(bf);		
		return bf.array();
	}
	
	// for create Texture
	public int[] getImgInfo() {
		return mImgInfoArray;
	}
	
	public byte[] multiLineText2Texture(String key, float lineheight, float dimWidth, float dimHeight, String alineType, float fontsize) {

		int xPos,yPos;		
		// Fractional sizes truncate before padding. Here the bitmap itself is made power-of-two
		// sized, with no 1024 cap; for example, 300x100 becomes 512x128.
		int imgHalfWidth = (int) dimWidth;
		int imgHalfHeight = (int) dimHeight;
				
		int i =1;
		int textWidth2 = imgHalfWidth;   
		int textHeight2 = imgHalfHeight;
		if( textWidth2 != 1 && ((textWidth2 & (textWidth2 - 1)) != 0)) {
			while(i < textWidth2) {
				i*=2;
			}
			textWidth2 = i;			
		}
		
		// The counter is shared with the width loop and must restart at 1, otherwise the height
		// would start from the width's result.
		i =1;
		if( textHeight2 != 1 && ((textHeight2 & (textHeight2 - 1)) != 0)) {
			while(i < textHeight2) {
				i*=2;
			}
			textHeight2 = i;			
		}
		
		imgHalfWidth = textWidth2;
	    imgHalfHeight = textHeight2;
		
		Canvas canvas = new Canvas();
		Bitmap bm = Bitmap.createBitmap(imgHalfWidth, imgHalfHeight, Bitmap.Config.ARGB_8888);		
		canvas.setBitmap(bm);		 
		
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Align textAlign = null;
		// Picks the x anchor that matches the alignment: the middle for center, the right edge for
		// right, and 0 for left or any unrecognised value.
		if(alineType.compareTo("center") == 0) {	    		
    		textAlign = Align.CENTER;
    		xPos = imgHalfWidth/2;
    	}else if(alineType.compareTo("left") == 0) {
    		textAlign = Align.LEFT;
    		xPos = 0;
    	}else if(alineType.compareTo("right") == 0) {
    		textAlign =Align.RIGHT;
    		xPos = imgHalfWidth;
    	}else {
    		textAlign =Align.LEFT;
    		xPos = 0;
    	}		
		
		mPaint.setTextAlign(textAlign);
		mPaint.setLinearText(false);
		mPaint.setColor(Color.WHITE);
		mPaint.setFakeBoldText(true);
										
		yPos =0;
		String [] curText = getGameText(key);
		
		float fontdescent = mPaint.getFontMetrics().descent;
		// Each line's bottom sits at the next multiple of the truncated line height, and
		// subtracting the descent lifts the baseline so descenders stay inside it. With a
		// lineheight of 32.7, lines end at 32, 64 and 96.
		for( i= 0; i< curText.length; i++) {			
			yPos+=(int) lineheight;
			canvas.drawText(curText[i],xPos,yPos-fontdescent,mPaint);
		}		
		mTextLineLen = curText.length;
			 
		ByteBuffer bf = ByteBuffer.allocate(imgHalfWidth*imgHalfHeight*4);								
		Matrix matrix = new Matrix();
		matrix.postScale(1, -1);
		Bitmap upDownbm = Bitmap.createBitmap(bm, 0, 0, imgHalfWidth, imgHalfHeight, matrix, false);
		upDownbm.copyPixelsToBuffer(bf);
		// Texture and pixel sizes are equal here because the bitmap is already padded.
		mImgInfoArray =  new int[4];
		mImgInfoArray[0] = imgHalfWidth;
		mImgInfoArray[1] = imgHalfHeight;
		mImgInfoArray[2] = imgHalfWidth;
		mImgInfoArray[3] = imgHalfHeight;
		
		return bf.array();
	}
	
	// Shared preference
	public void SetInt2SharedPreferences(String field, int value) {
		// Mode 0 is MODE_PRIVATE; commit writes synchronously and its boolean result is not
		// checked.
		SharedPreferences prefs = mActivity.getPreferences(0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(field, value);
		editor.commit();
	}
		
	public int GetInt2SharedPreferences(String field) {
		SharedPreferences prefs = mActivity.getPreferences(0);
		// Returns 0 when the key has never been stored.
		return prefs.getInt(field, 0);
	}
		
	public void SetBool2SharedPreferences(String field, boolean value) {
		SharedPreferences prefs = mActivity.getPreferences(0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(field, value);
		editor.commit();
	}
		
	public boolean GetBool2SharedPreferences(String field) {
		SharedPreferences prefs = mActivity.getPreferences(0);
		return prefs.getBoolean(field, false);
	}
	
	public double getAbsTime(){
		// Milliseconds since the epoch, widened from long to double.
		Date now = new Date();
		long ms = now.getTime();
		return ms;
	}

	public String[] getGameText(String key) {
		// Looks up the string-array resource named by key at run time; an unknown name yields id
		// 0, for which getStringArray throws Resources.NotFoundException.
		int resID1 = mActivity.getResources().getIdentifier(key, "array", mActivity.getPackageName());
		return mActivity.getResources().getStringArray(resID1);
	}
}
