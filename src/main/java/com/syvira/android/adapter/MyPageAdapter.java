/*
 * Pages a list of views inside a ViewPagerFixed, adding a view when its page is instantiated and
 * removing it when the page is destroyed. Positions are reduced modulo the view count, so a
 * position past the end reuses a view from the start. count is cached only when the list is passed
 * in, so views added to the same list later are not counted until setViews is called again.
 */
package com.syvira.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvira.android.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class MyPageAdapter extends PagerAdapter{

        private int count;
        private ArrayList views;
        
        /**
         * One image page per address, loaded by universal-image-loader; a tap goes to listener.
         */
        public static ArrayList imagePages(Context context, List imageUrls, View.OnClickListener listener) {
                // imageUrls must hold Strings; each one gets its own FIT_XY page that loads
                // asynchronously.
                ArrayList pages = new ArrayList();
                for (int i = 0; i < imageUrls.size(); i++) {
                        ImageView page = new ImageView(context);
                        page.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().displayImage((String) imageUrls.get(i), page);
                        page.setOnClickListener(listener);
                        pages.add(page);
                }
                return pages;
        }

        public MyPageAdapter(ArrayList views){
            this.views = views ;
            // A null list gives zero pages.
            count = (this.views==null)?0:this.views.size();
        }
        
        /**
         * Replaces the pages. After notifyDataSetChanged, POSITION_NONE in getItemPosition makes
         * the pager rebuild every page from this list.
         */
        public void setViews(ArrayList views){
            this.views = views;
            count = (this.views==null)?0:this.views.size();
        }
        
        public int getCount() {
                return count;
        }

        public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, because instantiateItem returns it.
                return view==object;
        }
        /**
         * 销毁的时候。
         */
        public void destroyItem(View container, int position, Object object) {
                ((ViewPagerFixed)container).removeView((View)views.get(position%count));
        }
        
        public Object instantiateItem(View container, int position) {
                // With 3 views, position 4 adds view 1. Any exception from addView, such as one
                // thrown for a view that already has a parent, is ignored and the view is still
                // returned.
                try{
                        ((ViewPagerFixed)container).addView((View)views.get(position%count),0);
                }catch(Exception e){
                        
                }
                return views.get(position%count);
        }
        @Override
            public int getItemPosition(Object object) {   
                // Reports every page as changed, so notifyDataSetChanged drops and re-creates them
                // all.
                return POSITION_NONE;
            }
}
