/*
 * Shows a project's construction-progress chart in a WebView. onCreateView reads the JDXX and
 * strseq from the arguments, and onActivityCreated configures the WebView. It then loads
 * SERVICE_URL2 + "ZDXM/DGXMChart/" + the JDXX seq.
 */
package com.ixnovex.investment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;

/**
 * 建设进度视图
 *
 */
public class jzt extends Fragment{
	
	private JDXX JDXX;
	private String json;
	private String strseq;
	private WebView info_text01;
	
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.jzt, container, false);
			Bundle bundle = this.getArguments();// 获取从activity传过来的bundle数据
			// Arguments must carry a serialized JDXX under "JDXX"; otherwise the calls below
			// throw.
			JDXX = (JDXX) bundle.getSerializable("JDXX");
			strseq = bundle.getString("strseq");
			// 点击历史列表和项目列表的时候，seq是项目的seq号，筛选以后的项目列表的时候,seq传过来的是","号分割开的号。
			if (bundle.getString("strseq") != null) {
				strseq = bundle.getString("strseq");
				// A comma-separated list such as "3,8" falls back to the project's own seq.
				if (strseq.indexOf(",") != -1) {
					strseq = JDXX.getSeq();
				}
			} else {
				strseq = JDXX.getSeq();
			}
			return view;
		}

		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			info_text01 = (WebView) getView().findViewById(R.id.info_text01);
			info_text01.getSettings().setJavaScriptEnabled(true);// 启用js脚本
			info_text01.getSettings().setBlockNetworkImage(false);//解决图片不显示
			 //设置默认编码
			info_text01.getSettings().setDefaultTextEncodingName("utf-8");
			info_text01.getSettings().setBuiltInZoomControls(true);
			info_text01.getSettings().setSupportZoom(true);
		    //设置加载进来的页面自适应手机屏幕
			info_text01.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			info_text01.getSettings().setUseWideViewPort(true);
			info_text01.getSettings().setLoadWithOverviewMode(true);//设置是否显示所有web加载的内容
			info_text01.getSettings().setJavaScriptEnabled(true);// 启用js脚本
		    //设置进入时的缩放比例
			info_text01.setInitialScale(45); 
			info_text01.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			info_text01.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url){
					// Returning true after loading in the same view keeps every followed link
					// inside this WebView.
					view.loadUrl(url);
					//在当前WebView中打开链接
					return true;
					}
				});
			// The URL takes the seq straight from JDXX, so the strseq chosen in onCreateView does
			// not change which page loads.
			info_text01.loadUrl(WebServiceUtil.SERVICE_URL2 + "ZDXM/DGXMChart/" + JDXX.getSeq());// 加载页面
		}
				
}
