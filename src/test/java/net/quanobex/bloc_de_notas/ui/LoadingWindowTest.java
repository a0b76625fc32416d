/*
 * Checks LoadingWindow's gauge: it starts at 0, steps with inc and inc(1), and toMax fills it.
 */
package net.quanobex.bloc_de_notas.ui;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Gauge;

import net.quanobex.bloc_de_notas.Phone;

import org.junit.Test;

public class LoadingWindowTest {
    @Test
    public void stepsOnUpToTheMaximum() throws Exception {
        Phone.startNew();
        LoadingWindow loading = new LoadingWindow();
        Gauge gauge = (Gauge) loading.get(0);
        assertEquals(0, gauge.getValue());
        loading.setMax(3);
        // setMax(3) gives a gauge maximum of 4, one more than asked, so three steps reach 3 and
        // toMax reaches 4.
        assertEquals(4, gauge.getMaxValue());
        loading.inc();
        assertEquals(1, gauge.getValue());
        loading.inc();
        assertEquals(2, gauge.getValue());
        loading.inc(1);
        assertEquals(3, gauge.getValue());
        loading.toMax();
        assertEquals(4, gauge.getValue());
    }
}
