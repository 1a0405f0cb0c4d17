/*
 * Builds a row of buttons that steer the shared fractalapp state: text buttons for menu and mode,
 * and icon buttons for moving and zooming. Each button sends its action command to
 * actionPerformed. That method calls the matching fractalapp method and, for menu, mode and zoom,
 * triggers recalc. Icons are loaded from the classpath next to this class.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

class applet_button_panelc extends JPanel implements ActionListener {
	
	applet_button_panelc() {		

		create_button("menu", "menu");
		create_button("mode", "mode");

		// If the image is missing, createImageIcon returns null and the button is added with
		// neither icon nor text.
		create_button(createImageIcon("up.png","move up"), "up");
		create_button(createImageIcon("down.png","move down"), "down");
		create_button(createImageIcon("left.png","move left"), "left");
		create_button(createImageIcon("right.png","move right"), "right");

		create_button(createImageIcon("zoom_in.png"), "zoom_in");
		create_button(createImageIcon("zoom_out.png"), "zoom_out");
		
		
	}

	JButton create_button(String text, String name) {
		JButton button = new JButton(text);
		button.setActionCommand(name);
		button.addActionListener(this);
		add(button);
		return button;
	}

	JButton create_button(ImageIcon icon, String name) {
		JButton button = new JButton(icon);
		button.setActionCommand(name);
		button.addActionListener(this);
		add(button);
		return button;
	}

	
	
     /** Returns an ImageIcon, or null if the path was invalid. */
    static ImageIcon createImageIcon(String path) {
        // A relative path resolves against this class's package, here the classpath root, since no
        // package is declared.
        URL imgURL = applet_button_panelc.class.getResource(path);

        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

	
    
    /** Returns an ImageIcon, or null if the path was invalid. */
    static ImageIcon createImageIcon(String path,
                                               String description) {
        URL imgURL = applet_button_panelc.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		
		if (action.equals("menu")) {
			fractalapp.menu_mode = ! fractalapp.menu_mode;
			
			// Recalculation happens only on leaving menu mode; entering it just flips the flag.
			if (! fractalapp.menu_mode) {
				fractalapp.recalc();
			}
		}

        if (action.equals("mode")) {
			// Each switch saves or restores the Mandelbrot view, as abstract_fractalc's mode
			// methods do.
			if (fractalapp.fractal.is_julia_mode_on())
				fractalapp.fractal.use_mandelbrot_mode();
			else
				fractalapp.fractal.use_julia_mode();
			fractalapp.recalc();
		}
		
		
		if (action.equals("up")) {
			// Moves call fractalapp directly with no recalc here, unlike the zoom buttons.
			fractalapp.move_up();
		}
		
		if (action.equals("down")) {
			fractalapp.move_down();
		}

		if (action.equals("left")) {
			fractalapp.move_left();
		}

		if (action.equals("right")) {
			fractalapp.move_right();
		}
		
		if (action.equals("zoom_in")) {
			fractalapp.zoom_in();
			fractalapp.recalc();
		}
		
		if (action.equals("zoom_out")) {
			fractalapp.zoom_out();
			fractalapp.recalc();
		}
		
	}

}
