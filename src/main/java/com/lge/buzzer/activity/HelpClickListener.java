/*
 * Opens a help web page when the help button is clicked. The address is chosen from BuzzerMain's
 * static mode and language fields and stored on the popup's uri field. It is then handed to an
 * ACTION_VIEW intent that the popup starts, so the page opens in whichever app handles web links.
 */
package com.lge.buzzer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HelpClickListener implements View.OnClickListener{
    
    final FullPopupCommon popup;

    HelpClickListener(FullPopupCommon popup){
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.disableTemporarily(v);
        
        // An implicit ACTION_VIEW intent lets the system choose an app that can show the http
        // address.
        Intent intent = new Intent(Intent.ACTION_VIEW);
            // Mode 0 (PAC) takes precedence over the language code; languageCode is dereferenced only
            // in RAC mode, so it must not be null then.
            if(BuzzerMain.mainMode == 0)
                popup.uri = Uri.parse("http://www.support-center.example/mobile/SelectPrdSelfListCmd.laf?categoryCode=1078&categoryName=%BD%BA%C5%C4%B5%E5%C7%FC%20%BF%A1%BE%EE%C4%C1&sympCode=&sympName=&subSympCode=&subSympName=&pageNum=&qrid=&modelName=&orderBy=");
            else if(BuzzerMain.languageCode.equals("ko"))
                popup.uri = Uri.parse("http://www.support-center.example/mobile/SelectPrdSelfListCmd.laf?categoryCode=1079&categoryName=%BA%AE%B0%C9%C0%CC%C7%FC%20%BF%A1%BE%EE%C4%C1&sympCode=&sympName=&subSympCode=&subSympName=&pageNum=&qrid=&modelName=&orderBy=");
            else
                popup.uri = Uri.parse("http://www.vendor-help.example/us/support/product-help");
            intent.setData(popup.uri);
            popup.startActivity(intent);
    }
}
