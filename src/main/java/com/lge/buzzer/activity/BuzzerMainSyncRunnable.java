package com.lge.buzzer.activity;

import com.lge.buzzer.common.DebugLog;

class BuzzerMainSyncRunnable implements Runnable {
    
    final BuzzerMainReceiver receiver;
    
    BuzzerMainSyncRunnable(BuzzerMainReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        
        // getSyncType() is used as an index here, so it must be 0 (user mode) or 1 (service mode),
        // or the lookup throws.
        String[] syncArray = {
                "\nsyncType : User mode", "\nsyncType : Service mode"
        };
        
        DebugLog.error("LGAC_LOG", "Sync Pos : " + receiver.main.decoder.getStartPos()
                + syncArray[receiver.main.decoder.getSyncType()]);
        
        // ready is the sync-success flag the result runnable checks.
        receiver.main.ready = true;
    }
}
