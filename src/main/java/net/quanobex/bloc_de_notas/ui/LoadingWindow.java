/*
 * Shows loading progress as a single non-interactive gauge; callers set the maximum, then move it
 * by steps with inc or fill it with toMax.
 */
package net.quanobex.bloc_de_notas.ui;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

/**
 * Shows a progress bar for loading operations
 */
public class LoadingWindow extends Form {
    private final int SCALE = 100;
    private final Gauge gauge;
    
    public LoadingWindow() {
        super("Loading...");
        
        gauge = new Gauge(null, false, SCALE, 0);
        append(gauge);
    }
    
    public void setMax(int n) {
        // For n = 10 the maximum is 11, so ten inc calls leave it one step short until toMax.
        gauge.setMaxValue(n+1);
    }
    
    public void inc() {
        gauge.setValue(gauge.getValue() + 1);
    }
    
    public void inc(int amount) {
        gauge.setValue(gauge.getValue() + amount);
    }
    
    public void toMax() {
        gauge.setValue(gauge.getMaxValue());
    }
}
