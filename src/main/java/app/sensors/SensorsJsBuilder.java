/*
 * Builds a javascript: URL that installs the web analytics SDK in a WebView page and starts its
 * auto-tracking, with url placed as server_url.
 */
package app.sensors;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class SensorsJsBuilder {
	public static String buildAutoTrackScript(String url) {
		AppMethodBeat.x(19699);
		// The outer window.sensors check and the marker global make a second run do nothing. Each
		// listed method on the stub only pushes its name and arguments onto _q; a script tag
		// fetching sdk_url is inserted before the page's first script, and
		// sensors.quick('autoTrack') is queued the same way.
		final String script = "javascript:"
			+ "if(!window.sensors){"
			+ "(function(para){"
			+ 	"var p=para.sdk_url,n=para.name,w=window,d=document,s='script',x=null,y=null;"
			+ 	"if(typeof(w['sensorsDataAnalytic201505'])!=='undefined'){"
			+ 		"return false"
			+ 	"}"
			+ 	"w['sensorsDataAnalytic201505']=n;"
			+ 	"w[n]=w[n]||function(a){"
			+ 		"return function(){"
			+ 		"(w[n]._q=w[n]._q||[]).push([a,arguments])"
			+ 		"}"
			+ 	"};"
			+ 	"var ifs=['track','quick','register','registerPage','registerOnce','trackSignup','trackAbtest','setProfile','setOnceProfile','appendProfile','incrementProfile','deleteProfile','unsetProfile','identify','login','logout','trackLink','clearAllRegister','getAppStatus'];"
			+ 	"for(var i=0;i<ifs.length;i++){"
			+ 		"w[n][ifs[i]]=w[n].call(null,ifs[i])"
			+ 	"}"
			+ 	"if(!w[n]._t){"
			+ 		"x=d.createElement(s),y=d.getElementsByTagName(s)[0];"
			+ 		"x.async=1;"
			+ 		"x.src=p;"
			+ 		"x.setAttribute('charset','UTF-8');"
			+ 		"y.parentNode.insertBefore(x,y);"
			+ 		"w[n].para=para"
			+ 	"}"
			+ "})({"
			+ "sdk_url:'//static.cdn.example/download/AppStore/09cac64d3801542d1071745598c502e9fc64e595c',"
			+ "heatmap_url:'//static.cdn.example/download/AppStore/05cac64d3801542d20717b5598e502e2fc641595c',"
			+ "name:'sensors',"
            + "use_app_track: true,"
			+ "show_log: false,"
			+ "heatmap:{clickmap: 'default', scroll_notice_map: 'not_collect'},"
			+ "server_url:'" + url + "'"
			+ "});"
			+ "sensors.quick('autoTrack');"
			+ "}";
		AppMethodBeat.B(19699);
		return script;
	}
}
