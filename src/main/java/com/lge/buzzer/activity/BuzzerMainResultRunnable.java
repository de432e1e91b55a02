package com.lge.buzzer.activity;

import android.content.Intent;

import com.lge.buzzer.common.DebugLog;
import com.lge.buzzer.common.SecondaryFrame;
import com.lge.buzzer.common.StatusFrame;

class BuzzerMainResultRunnable implements Runnable {
    
    final BuzzerMainDecodeRunnable decodeRunnable;
    
    BuzzerMainResultRunnable(BuzzerMainDecodeRunnable decodeRunnable) {
        this.decodeRunnable = decodeRunnable;
    }
    
    @Override
    public void run() {
        
        // The import button is re-enabled on every outcome, including failure.
        decodeRunnable.main.importButton.setEnabled(true);
        
        DebugLog.error("LGAC_LOG", "mDecoder.mResultStr = "
                + decodeRunnable.main.decoder.statusText);
        
        //실패 조건
        // 팝업 취소 : (paused == true)
        // 타을 아웃 : (timedOut == true)
        // 동기화 실패 : ((testMode == false) && (ready == false))
        // 테스트 모드에서는 동기 실패 시에도 디코딩 시도
        if (decodeRunnable.main.timedOut) {
            // for logging
            DebugLog.debug("LGAC_LOG", "*** 타임 아웃.~~~~~~~. ***");
        }
        else if (decodeRunnable.main.paused) {
            // for logging
            DebugLog.debug("LGAC_LOG", "*** 취소버튼 눌림 ***");
            decodeRunnable.main.progressPopup.cancel();
            
        }
        else if (!(BuzzerMain.testMode) && !(decodeRunnable.main.ready)) {
            // for logging
            DebugLog.debug("LGAC_LOG", "*** 싱크 실패 .. ***");
            decodeRunnable.main.showSyncFailure();
        }
        else {
            // for logging
            DebugLog.debug("LGAC_LOG", "*** 싱크 성공 ***");
            // ready is cleared so the next attempt has to sync again.
            decodeRunnable.main.ready = false;
            
            if (decodeRunnable.main.decoder.decoded) {
                // 예외조건 : (isMissingData() == true)
                
                // for logging
                DebugLog.debug("LGAC_LOG", "*** 디코딩 성공 ***");
                decodeRunnable.main.progressPopup.cancel();
                decodeRunnable.main.dismissGuidePopup();
                decodeRunnable.main.decoder.running = false;
                // getSyncType() chooses the list: 0 goes to user sessions, 1 to service scanResults,
                // and any other value counts as a failure.
                BuzzerMain.sessionIndex = decodeRunnable.main.decoder.getSyncType();
                
                if (BuzzerMain.sessionIndex == 0) {
                    
                    // 최대 5개까지 보관, 가장 오래된 데이터 삭제
                    if (BuzzerMain.sessions.size() == 5) {
                        BuzzerMain.sessions.remove(4);
                    }
                    
                    BuzzerMain.beamSession = new SecondaryFrame(decodeRunnable.main,
                            decodeRunnable.main.decoder.result,
                            decodeRunnable.main.buildUpdateDateText());
                    
                    // A user session is stored even if isMissingData() is true, unlike service data.
                    BuzzerMain.sessions.add(0, BuzzerMain.beamSession);
                    
                    if (!(BuzzerMain.beamSession.isMissingData())) {
                        
                        // for logging
                        DebugLog.debug("LGAC_LOG", "*** 유저 데이터 수신 성공 ***");
                        // 유저 모드 시작
                        Intent intent = new Intent(decodeRunnable.main, BuzzerInfo.class);
                        decodeRunnable.main.startActivity(intent);
                    }
                    else {
                        // for logging
                        DebugLog.debug("LGAC_LOG", "*** 고객용 데이터 예외 실패 ***");
                        decodeRunnable.main.showSyncFailure();
                    }
                    
                }
                else if (BuzzerMain.sessionIndex == 1) {
                    
                    BuzzerMain.scanResult = new StatusFrame(decodeRunnable.main,
                            decodeRunnable.main.decoder.result,
                            decodeRunnable.main.buildUpdateDateText());
                    
                    // Service data is added only if nothing is missing, and only then is the oldest
                    // entry removed, with the same five-entry limit as the user list.
                    if (!(BuzzerMain.scanResult.isMissingData())) {
                        // for logging
                        DebugLog.debug("LGAC_LOG", "*** 서비스 데이터 수신 성공 ***");
                        
                        if (BuzzerMain.scanResults.size() == 5) {
                            BuzzerMain.scanResults.remove(4);
                            // for logging
                            DebugLog.debug("LGAC_LOG", "*** 데이터가 5개여서 remove(4)  ***");
                        }
                        
                        BuzzerMain.scanResults.add(0, BuzzerMain.scanResult);
                        
                        // 서비스 모드 시작
                        Intent intent = new Intent(decodeRunnable.main, BuzzerInfo.class);
                        decodeRunnable.main.startActivity(intent);
                    }
                    else {
                        // for logging
                        DebugLog.debug("LGAC_LOG", "*** 서비스용 데이터 예외 실패 ***");
                        decodeRunnable.main.showSyncFailure();
                    }
                    
                }
                else {
                    // for logging
                    DebugLog.debug("LGAC_LOG", "*** 제품타입 예외 실패 ***");
                    decodeRunnable.main.showSyncFailure();
                }
                
            }
            else {
                // for logging
                DebugLog.debug("LGAC_LOG", "*** 디코딩 실패 ***");
                decodeRunnable.main.showSyncFailure();
            }
            
        }
    }
}
