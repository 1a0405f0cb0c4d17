import java.awt.BorderLayout;

import javax.swing.JApplet;
import javax.swing.Timer;

public class fractal_appletc extends JApplet {
	
	fractalmainpanelc fractalmainpanel;
	applet_button_panelc button_panel;
	Timer timer;
    
    /**
     * fractalapp.init runs before the panels are created. The Swing timer then fires taskPerformer
     * every 100 ms on the event thread.
     */
    public void init() {
  
    	fractalapp.init();
    	
    	fractalmainpanel = new fractalmainpanelc();
    	button_panel = new applet_button_panelc();
    	
    	this.getContentPane().add(button_panel, BorderLayout.NORTH);
    	this.getContentPane().add(fractalmainpanel);

		timer = new Timer(100, new taskPerformer(fractalmainpanel));
        timer.start();
       
    }

    /**
     * Stops the timer that init started, so the host can let the applet go.
     */
    public void destroy() {
    	timer.stop();
    }

}
