/*
 * Starts the applet in a frame, collects its buttons by action command, and presses each one on
 * the Swing thread. After each press it checks the view handed to fractalapp.thread, the Julia or
 * Mandelbrot mode, or menu_mode.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * The applet's buttons, with the applet shown at the size that its JNLP file gives.
 */
class fractal_appletcTest
{
	@Test void the_buttons_show_the_menu_switch_modes_move_and_zoom() throws Exception
	{
		fractal_appletc applet=new fractal_appletc();
		Map<String,JButton> buttons=new HashMap<>();
		program.on_edt(()->{
			applet.init();
			JFrame frame=new JFrame();
			frame.add(applet);
			frame.setBounds(0,0,1020,810);
			frame.setVisible(true);
			// The cast assumes that every component of button_panel is a JButton.
			for(Component c:applet.button_panel.getComponents())
				buttons.put(((JButton)c).getActionCommand(),(JButton)c);
		});
		for(String image:new String[]{"up","down","left","right","zoom_in","zoom_out"})
			assertEquals(24,buttons.get(image).getIcon().getIconWidth());
		abstract_fractalc f=fractalapp.fractal;
		// Once the thread holds the panel's width, the recalc from the first resize has gone
		// through.
		program.wait_for(()->fractalapp.thread.new_width==applet.fractalmainpanel.getWidth());
		assertTrue(fractalapp.menu_mode);
		program.on_edt(()->buttons.get("menu").doClick());
		assertFalse(fractalapp.menu_mode);
		// Waiting for the thread to finish means the view read next is the one it drew.
		program.wait_done();
		double x=f.view_x,y=f.view_y,vw=f.view_w;
		program.on_edt(()->buttons.get("zoom_in").doClick());
		// The check reads thread.view_w, so it passes only if the button also calls recalc.
		assertEquals(vw/2,fractalapp.thread.view_w);
		program.on_edt(()->buttons.get("zoom_out").doClick());
		assertEquals(vw,fractalapp.thread.view_w);
		program.on_edt(()->buttons.get("up").doClick());
		// "up" moves by a quarter of the view height, through move_up.
		assertEquals(y-f.view_h/4,fractalapp.thread.view_y);
		program.on_edt(()->buttons.get("down").doClick());
		program.on_edt(()->buttons.get("right").doClick());
		assertEquals(x+vw/4,fractalapp.thread.view_x);
		program.on_edt(()->buttons.get("left").doClick());
		// Down cancels up and left cancels right, so the view ends where it started.
		assertEquals(x,fractalapp.thread.view_x);
		assertEquals(y,fractalapp.thread.view_y);
		program.on_edt(()->buttons.get("mode").doClick());
		assertTrue(f.is_julia_mode_on());
		program.on_edt(()->buttons.get("mode").doClick());
		assertTrue(f.is_mandelbrot_mode_on());
		program.on_edt(()->buttons.get("menu").doClick());
		assertTrue(fractalapp.menu_mode);
		// Equal start and end points make a click, so only press and release are sent. x=197 falls
		// in column 197/96=2 of row 0, so entry 2 replaces f.
		program.drag(applet.fractalmainpanel,2*96+5,5,2*96+5,5);
		assertFalse(fractalapp.menu_mode);
		assertNotSame(f,fractalapp.fractal);
	}
}
