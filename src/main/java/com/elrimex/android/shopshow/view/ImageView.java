/*
 * Abstract View that shows a set number of images, each cropped, scaled and panned or pinch-zoomed
 * inside its own rectangle. A subclass supplies the rectangles through initRect and sets the slot
 * count with setImageMax. addBitmap then decodes a file into a slot, downsizes it relative to its
 * rectangle and recomputes zoom limits. Per-slot state lives in parallel arrays that share one
 * index: bitmap, options (whose outWidth/outHeight hold the stored bitmap's size) and a five-float
 * offset row. Touch handling edits the offset row of the rectangle under the anchor point, and
 * drawBitmap turns that row into a crop drawn at rectangle size.
 */
package com.elrimex.android.shopshow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

public abstract class ImageView extends View{

	/**
	 * Starts at 0, so until setImageMax runs every slot array is empty and addBitmap ignores all
	 * indexes.
	 */
	private int max=0;
	//点位x
	private float downX;
	//点位y
	private float downY;
	//多点触摸起始距离
	private float startDistance;
	//绘制矩形
	private Rect[] imageRect;
	
	private Bitmap[] images;
	//绘制参数
	private BitmapFactory.Options[] imageOptions;
	//偏移量
	private float[][] offset;
	private int width;
	private int height;
	//绘制画笔
	private Paint paint;
	//绘制背景画笔
	private Paint backgroundPaint;
	//绘制背景色
	private int backgrounColor=Color.GRAY;
	
	public ImageView(Context context) {
		super(context);
		// initRect runs before init here, so the slot arrays do not exist yet and width/height are
		// still 0.
		initRect();
		init();
	}

	    
	public ImageView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initRect();
		init();
	}

    public ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRect();
		init();
    }
    
    public void init(){
    	images=new Bitmap[max];
    	imageOptions=new BitmapFactory.Options[max];
    	// Row layout: crop origin x and y in stored-bitmap pixels, default (smallest) zoom,
    	// current zoom, largest zoom; all start at no offset and zoom 1 for calculateScale to
    	// adjust.
    	offset=new float[max][5];
    	for(int i=0;i<offset.length;i++){
    		//x轴偏移量
    		offset[i][0]=0;
    		//y轴偏移量
    		offset[i][1]=0;
    		//图片默认伸缩比
    		offset[i][2]=1;
    		//图片伸缩比
    		offset[i][3]=1;
    		//最大伸缩比
    		offset[i][4]=1;
    		
    	}
    	paint=new Paint();
    	paint.setStrokeWidth(10);
    	paint.setColor(Color.WHITE);
    	backgroundPaint=new Paint();
    	backgroundPaint.setColor(backgrounColor);
    	// Being clickable makes the base onTouchEvent return true, so the view keeps receiving the
    	// move events of a drag or pinch.
    	this.setClickable(true);
    }

	public int getBackgrounColor() {
		return backgrounColor;
	}

	public void setBackgrounColor(int backgrounColor) {
		this.backgrounColor = backgrounColor;
		if(backgroundPaint==null){
			backgroundPaint=new Paint();
		}
		// Nothing is invalidated, so the new color shows on the next draw.
		backgroundPaint.setColor(backgrounColor);
	}
    
	protected void setImageMax(int max){
		this.max=max;
		// Rebuilds every slot array at the new size, so previously added bitmaps, options and
		// offsets are no longer held.
		this.init();
	}
	
	protected int getImageMax(){
		return this.max;
	}
	
	/**
	 * 添加图片
	 * @param index 图片位置
	 * @param pathName 文件路径
	 */
	public void addBitmap(int index,String pathName){
		// Out-of-range indexes are ignored; a valid index needs a rectangle already in imageRect.
		if(index<0||index>=max){
			return;
		}
		//释放原有图片
		if(images[index]!=null){
			images[index].recycle();
			images[index]=null;
		}
		// This first decode only reads the file's dimensions into the options, without loading
		// pixels.
		imageOptions[index]=new BitmapFactory.Options();
		//设置只读取边界
		imageOptions[index].inJustDecodeBounds=true;
		BitmapFactory.decodeFile(pathName, imageOptions[index]);
		Rect rect=imageRect[index];
		int rectWidth=rect.right-rect.left;
		int rectHeight=rect.bottom-rect.top;
		int imgWidth=rectWidth;
		int imgHeight=rectHeight;
		// The rectangle's longer side is doubled and the image sized to it with its aspect kept: a
		// 400x300 rectangle and a 1600x1200 file give width 800, scale 2, height 600. Equal sides
		// take the height branch.
		if(rectWidth>rectHeight){
			imgWidth=rectWidth*2;
			float scale=imageOptions[index].outWidth/(float)imgWidth;
			imgHeight=(int)(imageOptions[index].outHeight/scale);
		}else{
			imgHeight=rectHeight*2;
			float scale=imageOptions[index].outHeight/(float)imgHeight;
			imgWidth=(int)(imageOptions[index].outWidth/scale);
		}
		// If the full decode fails, clearing the options makes zoom, touch and drawing code skip
		// this slot.
		images[index]=BitmapFactory.decodeFile(pathName);
		if(images[index]==null){
			imageOptions[index]=null;
			return;
		}
		images[index]=Bitmap.createScaledBitmap(images[index], imgWidth, imgHeight, true);
		// From here the options describe the scaled bitmap, not the file; all crop and clamp math
		// uses these numbers.
		imageOptions[index].outWidth=imgWidth;
		imageOptions[index].outHeight=imgHeight;
		//重新计算缩放
		calculateScale();
		this.postInvalidate();
	}
	
	/**
	 * 根据缩放模式计算缩放动作
	 */
	private void calculateScale(){
		// Slots lacking a rectangle or options are skipped.
		if(this.imageOptions==null||this.imageRect==null){
			return;
		}
		for(int i=0;i<this.imageRect.length;i++){
			Rect drawRect=this.imageRect[i];
			BitmapFactory.Options image=this.imageOptions[i];
			if(drawRect==null||image==null){
				continue;
			}
			int drawWidth=drawRect.right-drawRect.left;
			int drawHeight=drawRect.bottom-drawRect.top;
			float imgWidth=image.outWidth;
			float imgHeight=image.outHeight;
			//绘制区域超过原图大小，执行放大
			if(imgWidth<drawWidth||imgHeight<drawHeight){
				//调整默认缩放倍数，使图片刚好填充显示区域
				for(;offset[i][2]*imgWidth<=drawWidth||offset[i][2]*imgHeight<=drawHeight;offset[i][2]+=0.001f){
					// The default zoom grows in 0.001 steps until both scaled sides exceed the
					// rectangle, and the current zoom moves by the same amount. The loop starts
					// from the row's existing values, which persist across calls.
					offset[i][3]+=0.001f;
				}
				
				//最大缩放倍数为默认缩放倍数加0.5
				offset[i][4]=offset[i][2]+0.5f;
				
			}else{
				//绘制区域小于原图大小，执行缩小
				//调整默认缩放倍数，使图片刚好填充显示区域
				for(;(offset[i][2]-0.001f)*imgWidth>=drawWidth&&(offset[i][2]-0.001f)*imgHeight>=drawHeight&&(offset[i][2]-0.001f)>0;offset[i][2]-=0.001f){
					// The default zoom shrinks while the next step still covers both sides and
					// stays positive. An 800x600 bitmap in a 400x300 rectangle stops near 0.5, so
					// the crop 400/0.5 spans the whole bitmap; the largest zoom lands near 2.0.
					offset[i][3]-=0.001f;
				}
				
				//最大缩放倍数为默认缩放倍数加1.5
				offset[i][4]=offset[i][2]+1.5f;
			}
		}
		
	}

	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Content size inside the padding is set before initRect, and both the rectangles and zoom
		// limits are recomputed on every layout.
		width=r-l-this.getPaddingLeft()-this.getPaddingRight();
		height=b-t-this.getPaddingTop()-this.getPaddingBottom();
		//初始化图片区域
		this.initRect();
		//重新计算缩放
		this.calculateScale();
	}


	
    protected void drawBitmap(Canvas canvas,Bitmap bitmap,Rect drawRect,BitmapFactory.Options image,float[] offset){

		// Filling first leaves the rectangle painted even when there is no bitmap or the crop
		// fails.
		canvas.drawRect(drawRect, this.backgroundPaint);
		if(bitmap!=null&&image!=null){
			int width=drawRect.right-drawRect.left;
			int height=drawRect.bottom-drawRect.top;

			try {
				Bitmap source=bitmap;
				// The crop spans the rectangle size divided by the current zoom: zoom 0.5 in
				// 400x300 crops 800x600, then scales it back to 400x300.
				bitmap=Bitmap.createBitmap(bitmap, (int)offset[0], (int)offset[1], (int)(width/offset[3]), (int)(height/offset[3]));
				Bitmap cropped=bitmap;
				bitmap=Bitmap.createScaledBitmap(bitmap, width, height, true);
				// Either call may hand back its input, so the crop is recycled only when it is
				// distinct from both.
				if(cropped!=source&&cropped!=bitmap){
					cropped.recycle();
				}
				canvas.drawBitmap(bitmap, drawRect.left, drawRect.top, this.paint);
				bitmap.recycle();
				bitmap=null;
			} catch (Exception e) {
			   // A crop reaching outside the bitmap throws; it is only printed and the rectangle
			   // keeps its background.
			   e.printStackTrace();	
			}
			
		}
    } 
    
    
	@Override
	protected void onDraw(Canvas canvas) {
		// Only the background is painted here; this class does not draw slot bitmaps from onDraw.
		super.onDraw(canvas);
		//绘制背景色
		canvas.drawRect(0, 0, width, height, this.backgroundPaint);
		
	}

	@Override
	public boolean onTouchEvent (MotionEvent event){
		// Until the rectangles and slot arrays exist, gestures go straight to the base view.
		if(this.images==null||this.imageRect==null||this.imageOptions==null){
			return super.onTouchEvent(event);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
    		case MotionEvent.ACTION_POINTER_DOWN:
    			if(event.getPointerCount()>=2){
    				this.startDistance=this.getDistance(event);
    			}
    			break;
    		case MotionEvent.ACTION_DOWN:
    			this.downX=event.getX();
    			this.downY=event.getY();
    			if(event.getPointerCount()>=2){
    				this.startDistance=this.getDistance(event);
    			}
    			break;
    		case MotionEvent.ACTION_MOVE:
    			// The slot comes from the anchor, not the current finger, so a pinch acts on the
    			// rectangle where the first finger landed.
    			int pos=this.getIndex((int)downX, (int)downY);
    			if(pos<0||pos>=this.imageRect.length){
    				break;
    			}
    			Rect drawRect=this.imageRect[pos];
    			BitmapFactory.Options image=this.imageOptions[pos];
    			if(drawRect==null||image==null){
    				break;
    			}
    			int drawWidth=drawRect.right-drawRect.left;
    			int drawHeight=drawRect.bottom-drawRect.top;
    			int rawWidth=image.outWidth;
    			int rawHeight=image.outHeight;
    			// Screen movement divided by zoom gives bitmap pixels: at zoom 0.5 a 10-pixel drag
    			// moves the crop 20.
    			float moveX=Math.abs(event.getX()-downX)/this.offset[pos][3];
    			float moveY=Math.abs(event.getY()-downY)/this.offset[pos][3];
    			if(event.getPointerCount()==1){
    				// The crop moves opposite to the finger so the picture follows it.
    				if(event.getX()>this.downX){
    					this.offset[pos][0]-=moveX;
    				}else{
    					this.offset[pos][0]+=moveX;
    				}
    				if(event.getY()>this.downY){
    					this.offset[pos][1]-=moveY;
    				}else{
    					this.offset[pos][1]+=moveY;
    				}
    				// Keeps the crop inside the bitmap: x stays within 0..rawWidth-drawWidth/zoom,
    				// e.g. 0..400 for an 800-wide bitmap in a 400-wide rectangle at zoom 1.
    				if(this.offset[pos][0]<=0){
    					this.offset[pos][0]=0;
    				}else if(this.offset[pos][0]+(drawWidth/this.offset[pos][3])>rawWidth){
    					this.offset[pos][0]=rawWidth-(drawWidth/this.offset[pos][3]);
    				}
    				if(this.offset[pos][1]<=0){
    					this.offset[pos][1]=0;
    				}else if(this.offset[pos][1]+(drawHeight/this.offset[pos][3])>rawHeight){
    					this.offset[pos][1]=rawHeight-(drawHeight/this.offset[pos][3]);
    				}
    				// Re-anchoring makes each move apply only the latest change; the next move
    				// then acts on whichever rectangle holds the new anchor, or none.
    				this.downX=event.getX();
    				this.downY=event.getY();
    				this.postInvalidate();
    			}else if(event.getPointerCount()==2){
    				float newDistance=this.getDistance(event);
    				// Spread changes of 10 pixels or less are ignored.
    				if(Math.abs(startDistance-newDistance)>10){
    					float oldScale=this.offset[pos][3];
    					//缩小
    					if(startDistance-newDistance>0){
    						// Pinching in lowers zoom by 0.05 but snaps to the default once within
    						// 0.1 of it; pinching out adds 0.05 while below the largest zoom, else
    						// snaps to it.
    						if(this.offset[pos][3]-0.1f<this.offset[pos][2]){
    							this.offset[pos][3]=this.offset[pos][2];
    						}else{
    							this.offset[pos][3]-=0.05f;
    						}
    					}else{
    						if(this.offset[pos][3]<this.offset[pos][4]){
    							this.offset[pos][3]+=0.05f;
    						}else{
    							this.offset[pos][3]=this.offset[pos][4];
    						}
    					}
    					PointF pointF=this.getCenter(event);
    					// Adding d/old - d/new, with d the pinch center's distance from the
    					// rectangle edge, keeps the same bitmap point under the center: d 100,
    					// zoom 1 to 1.05 adds about 4.76.
    					this.offset[pos][0]+=(pointF.x-drawRect.left)/oldScale-(pointF.x-drawRect.left)/this.offset[pos][3];
    					this.offset[pos][1]+=(pointF.y-drawRect.top)/oldScale-(pointF.y-drawRect.top)/this.offset[pos][3];
    					if(this.offset[pos][0]<=0){
        					this.offset[pos][0]=0;
        				}else if(this.offset[pos][0]+(drawWidth/this.offset[pos][3])>rawWidth){
        					this.offset[pos][0]=rawWidth-(drawWidth/this.offset[pos][3]);
        				}
        				if(this.offset[pos][1]<=0){
        					this.offset[pos][1]=0;
        				}else if(this.offset[pos][1]+(drawHeight/this.offset[pos][3])>rawHeight){
        					this.offset[pos][1]=rawHeight-(drawHeight/this.offset[pos][3]);
        				}
    					this.postInvalidate();
    					// Resetting the spread makes a long pinch yield several 0.05 steps.
    					this.startDistance=this.getDistance(event);
    				}
        			
    			}
    			break;
    		case MotionEvent.ACTION_UP:
    			this.postInvalidate();
    			break;
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 获取绘制区域宽度
	 * @return
	 */
	public int getImageWidth(){
		return this.width;
	}
	
	/**
	 * 获取绘制区域高度
	 * @return
	 */
	public int getImageHeight(){
		return this.height;
	}
	
	//计算多点触摸距离
	private float getDistance(MotionEvent event) {

		float newDistance = event.getX(0) - event.getX(1);
		// Euclidean distance between the first two pointers; callers use it only with two or more
		// down.
		newDistance = FloatMath
		.sqrt((newDistance * newDistance) + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
		return newDistance;
	}
	
	//计算多点触摸中心位置
	private PointF getCenter(MotionEvent event){
		float x=event.getX(0)-event.getX(1);
		x=Math.min(event.getX(0), event.getX(1))+Math.abs(x)/2;
		float y=event.getY(0)-event.getY(1);
		y=Math.min(event.getY(0), event.getY(1))+Math.abs(y)/2;
		return new PointF(x,y);
	}
	
	/**
	 * 根据位置获取图片区域索引
	 * @param x
	 * @param y
	 * @return
	 */
	private int getIndex(int x,int y){
		if(this.imageRect!=null){
			for(int i=0;i<this.imageRect.length;i++){
				// First rectangle in array order containing the point, else -1; Rect.contains
				// excludes right and bottom edges.
				if(this.imageRect[i].contains(x, y)){
					return i;
				}
			}
			return -1;
		}else{
			return -1;
		}
	}
	/**
	 * 初始化绘制矩形区域
	 */
	public abstract void initRect();
	
	/**
	 * 绘制带背景图的图片
	 */
	public abstract void drawBitmap(Canvas canvas,Bitmap bitmap,Rect drawRect,BitmapFactory.Options image,float[] offset,Bitmap bitmap_bg,Rect rect_bg);
	
	public Rect[] getImageRect() {
		// These accessors expose the live arrays; bounds checks use imageRect.length while the
		// same index reaches the other arrays, so their lengths must match.
		return imageRect;
	}

	public void setImageRect(Rect[] imageRect) {
		this.imageRect = imageRect;
	}

	public Bitmap[] getImages() {
		return images;
	}

	public void setImages(Bitmap[] images) {
		this.images = images;
	}

	public BitmapFactory.Options[] getImageOptions() {
		return imageOptions;
	}

	public void setImageOptions(BitmapFactory.Options[] imageOptions) {
		this.imageOptions = imageOptions;
	}

	public float[][] getOffset() {
		return offset;
	}

	public void setOffset(float[][] offset) {
		this.offset = offset;
	}
	

	
	
}
