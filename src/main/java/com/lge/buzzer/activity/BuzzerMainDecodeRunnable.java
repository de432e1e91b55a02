package com.lge.buzzer.activity;

class BuzzerMainDecodeRunnable implements Runnable {
    
    final BuzzerMain main;
    
    BuzzerMainDecodeRunnable(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void run() {
        // The decoder is reset before syncing, so no earlier decode state carries over into the
        // result check.
        main.decoder.reset();
        main.syncHelper.start();
        
        // The result is handled on the handler after syncHelper.start() returns.
        main.handler.post(new BuzzerMainResultRunnable(this));
    }
}
