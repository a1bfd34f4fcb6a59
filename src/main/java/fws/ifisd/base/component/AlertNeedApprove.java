/*
 * Plays an alert (beeps, a looped sound clip, or both) while one or more callers say something
 * needs approval. One shared instance loads the clip and reads a style number from the IFIS screen
 * properties. setAlert counts active requests: sound starts on the first request and stops when
 * the last one is withdrawn. Beeping runs on its own thread, which beeps every three seconds until
 * its stop flag is set. setAlertOneTime plays one bounded burst instead, and only when no
 * continuous alert is running.
 */
package fws.ifisd.base.component;

import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.awt.Toolkit;
import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

public class AlertNeedApprove {
    
    /**
     * Background beeper that calls beep(), then sleeps _TIME_PERIOD ms, repeating until uLooped
     * becomes true.
     */
    private class ThreadBeep extends Thread {
        private boolean uLooped;
        
        public void setLooped() {
            uLooped = true;
        }
        
        /**
         * Once the flag is set, the loop ends after the current sleep, so up to 3000 ms can pass
         * before the thread exits.
         */
        public void run() {
            while (!uLooped) {
                AlertNeedApprove.beep();
                try {
                    // Any exception from sleep, including an interrupt, is ignored and the loop
                    // simply checks the flag again.
                    sleep(_TIME_PERIOD);
                } catch (Exception _ex) {
                }
            }
        }
    }
    
    public static final int _TIME_PERIOD = 3000;
    
    public static final String _IFIS_SCR_NAME = "IFIS";
    public static final String _SCR_APPROVE_ALERT_SOUND_STYLE = "ApproveAlertSoundStyle";
    /**
     * Defaults to 2 (speak sound) when the screen properties give no value.
     */
    private int scrApproveAlertSoundStyle = 2;
    
    public static final int _APPROVE_ALERT_SOUND_STYLE_NO_SOUND = 0;
    public static final int _APPROVE_ALERT_SOUND_STYLE_BEEP = 1;
    public static final int _APPROVE_ALERT_SOUND_STYLE_SPEAK_SOUND = 2;
    public static final int _APPROVE_ALERT_SOUND_STYLE_BEEP_AND_SPEAK_SOUND = 3;
    
    /**
     * Number of outstanding setAlert(true) calls not yet matched by setAlert(false).
     */
    private int sAlert;
    
    private Clip approveClip = null;
    
    private ThreadBeep pBeepThread;
    
    private static AlertNeedApprove pThis;
    
    public AlertNeedApprove() {
        try {
            // The clip is read from sound/needapprove.au under the working directory; if loading
            // fails, approveClip stays null and later clip calls throw, which audioLoop and
            // audioLoop2 catch and log.
            File f = new File(System.getProperty("user.dir") + "/sound/needapprove.au");
            AudioInputStream audioIS = AudioSystem.getAudioInputStream(f);
            approveClip = AudioSystem.getClip();
            approveClip.open(audioIS);
        } catch (Exception e) {
            IFisdSystem.println(e);
        }
        scrApproveAlertSoundStyle = fws.ifisd.utils.Parameter.getParameterInt(MappingScreen.getPropertiesScreen(_IFIS_SCR_NAME), _SCR_APPROVE_ALERT_SOUND_STYLE, scrApproveAlertSoundStyle);
    }
    
    private void audioLoop(boolean b) {
        if (b) {
            try {
                // Clip.loop(4) loops back four times, so the clip plays five times in all and then
                // stops by itself.
                approveClip.loop(4);
            } catch (Exception e) {
                IFisdSystem.println("AlertNeedApprove: Exception while set looping.");
                IFisdSystem.println(e);
            }
        } else {
            try {
                if (approveClip.isRunning()) {
                    approveClip.stop();
                }
            } catch (Exception e) {
                IFisdSystem.println("AlertNeedApprove: Exception while stop looping.");
                IFisdSystem.println(e);
            }
        }
    }
    
    /**
     * Same as audioLoop except when starting, where the clip repeats until audioLoop2(false) stops
     * it.
     */
    private void audioLoop2(boolean b) {
        if (b) {
            try {
                // -1: loop continuously until stopped
                approveClip.loop(0xffffffff);
            } catch (Exception e) {
                IFisdSystem.println("AlertNeedApprove: Exception while set looping.");
                IFisdSystem.println(e);
            }
        } else {
            try {
                if (approveClip.isRunning()) {
                    approveClip.stop();
                }
            } catch (Exception e) {
                IFisdSystem.println("AlertNeedApprove: Exception while stop looping.");
                IFisdSystem.println(e);
            }
        }
    }
    
    public static void beep() {
        Toolkit.getDefaultToolkit().beep();
    }
    
    /**
     * Creates the shared instance on the first call, which also loads the clip and reads the
     * style, and returns that same instance afterwards.
     */
    public static AlertNeedApprove getInstance() {
        if (pThis == null) {
            pThis = new AlertNeedApprove();
        }
        return pThis;
    }
    
    /**
     * Calls are meant to come in true/false pairs. For example, two true calls start sound once
     * and leave the count at 2; the first false only drops it to 1, and the second false stops the
     * clip and the beeper.
     */
    public synchronized void setAlert(boolean alert) {
        if (alert) {
            if (sAlert == 0) {
                if (scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP) {
                    threadBeepLoop();
                } else if (scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP_AND_SPEAK_SOUND) {
                    threadBeepLoop();
                    audioLoop2(true);
                } else if (scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_SPEAK_SOUND) {
                    // Styles 0 (no sound) and any unknown value start nothing, but the count still
                    // goes up.
                    audioLoop2(true);
                }
            }
            sAlert++;
        } else {
            if (sAlert == 1) {
                audioLoop2(false);
                threadBeepStop();
            }
            sAlert--;
        }
    }
    
    /**
     * Skipped while a continuous alert is active. Stopping the clip before starting it makes a
     * clip that is still playing restart from its current position instead of being ignored.
     */
    public void setAlertOneTime() {
        try {
            if (sAlert == 0) {
                if (scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP) {
                    beep();
                } else if (scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP_AND_SPEAK_SOUND) {
                    beep();
                    audioLoop(false);
                    audioLoop(true);
                } else if (scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_SPEAK_SOUND) {
                    audioLoop(false);
                    audioLoop(true);
                }
            }
        } catch (Exception ex) {
            IFisdSystem.println("AlertNeedApprove: Exception setAlertOneTime.");
            IFisdSystem.println(ex);
        }
    }
    
    /**
     * Keeps at most one beeper thread; a second start request while one exists does nothing.
     */
    private void threadBeepLoop() {
        if (pBeepThread != null) {
            return;
        }
        pBeepThread = new ThreadBeep();
        pBeepThread.start();
    }
    
    private void threadBeepStop() {
        if (pBeepThread != null) {
            // Dropping the reference lets a later threadBeepLoop start a fresh thread even while
            // the old one is still finishing its last sleep.
            pBeepThread.uLooped = true;
            pBeepThread = null;
        }
    }
    
}
