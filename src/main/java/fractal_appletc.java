import java.awt.BorderLayout;

import javax.swing.JApplet;
import javax.swing.Timer;

public class fractal_appletc extends JApplet {
	
	fractalmainpanelc fractalmainpanel;
	applet_button_panelc button_panel;
    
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

		Timer timer = new Timer(100, new taskPerformer(fractalmainpanel));
        timer.start();
       
    }

}
