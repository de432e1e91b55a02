package com.lge.buzzer.activity;

class BuzzerMainDecodeRunnable implements Runnable {
    
    final BuzzerMain main;
    
    BuzzerMainDecodeRunnable(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void run() {
        // decode() resets its own state first, so no earlier decode state carries over into the
        // result check.
        main.decoder.decode();
        
        // The result is handled on the handler after decode() returns.
        main.handler.post(new BuzzerMainResultRunnable(this));
    }
}
