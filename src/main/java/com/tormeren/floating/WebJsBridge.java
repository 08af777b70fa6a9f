/*
 * Bridge exposed to pages as Android. importCFG splits a URL into its base and a file name and
 * posts both as message 100 to the web window's handler.
 */
package com.tormeren.floating;

import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;

import java.net.URLDecoder;

public class WebJsBridge {
   final FloatingWebWindow owner;

   public WebJsBridge(FloatingWebWindow owner) {
      this.owner = owner;
   }

   @JavascriptInterface
   public void importCFG(String url, String key) {
	   String fileName = "";
	   int queryIndex = url.indexOf("?");
	   String baseUrl = url.substring(0, queryIndex);
	   String query = url.substring(queryIndex + 1);
	   String[] params = query.split("&");
	   int count = params.length;
	   int index = 0;
	   // The first parameter that contains the key wins, and only a filename= prefix is removed
	   // before URL decoding. Example: url a/b?x=1&filename=my%20cfg with key filename gives base
	   // a/b and name "my cfg". With no match, the name stays empty.
	   while(index < count) {
		   String param = params[index];
		   if(param.contains(key)) {
			   fileName = URLDecoder.decode(param.replace("filename=", ""));
			   break;
		   }

		   ++index;
	   }

	   Message message = new Message();
	   message.what = 100;
	   Bundle bundle = new Bundle();
	   bundle.putString("url", baseUrl);
	   bundle.putString("name", fileName);
	   bundle.putString("desc", "");
	   // The Bundle travels in message.obj with an empty description, so the handler reads url,
	   // name and desc from it.
	   message.obj = bundle;
	   this.owner.handler.sendMessage(message);
   }
}
