/*
 * Starts the desktop program once and leaves the menu. The tests then run against the shared
 * fractalapp state, so each one first reads the current view and compares against it.
 * assert_fully_drawn checks the worker's image by recomputing every pixel with calc_point from the
 * view the thread holds.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The desktop program's jobs, run from its start as a user meets them.
 */
class fractalmainwindowcTest
{
	static fractalmainwindowc w;
	@BeforeAll static void start() throws Exception
	{
		w=program.start();
		// A test class that runs earlier can leave the program in either mode, so this only
		// toggles when needed.
		if(fractalapp.menu_mode)
			program.type('m');
		program.wait_done();
	}
	/**
	 * After the coarse passes, every pixel holds what calc_point gives for it.
	 */
	static void assert_fully_drawn() throws Exception
	{
		// DONE set with RESET clear means the image belongs to the latest view.
		program.wait_done();
		fractal_thread t=fractalapp.thread;
		abstract_fractalc f=fractalapp.fractal;
		// The image is indexed [x][y] and sized to the panel.
		assertEquals(w.fractalmainpanel.getWidth(),t.fractal_image.length);
		assertEquals(w.fractalmainpanel.getHeight(),t.fractal_image[0].length);
		int max_iter=1<<f.max_iter_pow2;
		for(int iy=0;iy<t.height;iy++)
			for(int ix=0;ix<t.width;ix++)
			{
				int m=f.calc_point(t.view_x+t.view_w/t.width*ix,t.view_y+t.view_h/t.height*iy,max_iter);
				// A stored value is the count scaled to 16 bits minus 32768. With pow2=8 and m=3
				// it is 768-32768=-32000; a point that never escapes stores -32768, which is
				// palette index 0, black.
				int v=m==max_iter?-32768:(m<<(16-f.max_iter_pow2))-32768;
				assertEquals(v,t.fractal_image[ix][iy],"pixel "+ix+","+iy);
			}
	}
	@Test void leaving_the_menu_draws_the_fractal_and_a_resize_draws_it_again() throws Exception
	{
		program.type('m');
		assertTrue(fractalapp.menu_mode);
		program.type('m');
		assertFalse(fractalapp.menu_mode);
		assert_fully_drawn();
		// the timer's tick paints the picture and clears PAINT_FLAG
		fractalapp.thread.flags|=fractalapp.PAINT_FLAG;
		program.on_edt(()->new taskPerformer(w.fractalmainpanel).actionPerformed(null));
		assertEquals(0,fractalapp.thread.flags&fractalapp.PAINT_FLAG);
		program.on_edt(()->w.setSize(700,560));
		// The wait covers both the smaller panel and recalc passing its width to the thread.
		program.wait_for(()->w.fractalmainpanel.getWidth()<=700&&fractalapp.thread.new_width==w.fractalmainpanel.getWidth());
		assert_fully_drawn();
	}
	@Test void keys_zoom_move_and_switch_modes() throws Exception
	{
		abstract_fractalc f=fractalapp.fractal;
		double x=f.view_x,y=f.view_y,vw=f.view_w,vh=f.view_h;
		// '+' halves the width and moves x by a quarter of the old width, keeping the centre.
		program.type('+');
		assertEquals(vw/2,f.view_w);
		assertEquals(x+vw/4,f.view_x);
		assertEquals(y+vh/4,fractalapp.thread.view_y);
		program.type('_');
		assertEquals(vw,fractalapp.thread.view_w);
		assertEquals(x,fractalapp.thread.view_x);
		// Arrow keys move by a quarter of the view, like move_left.
		program.press(KeyEvent.VK_LEFT,0);
		assertEquals(x-vw/4,fractalapp.thread.view_x);
		program.press(KeyEvent.VK_DOWN,0);
		assertEquals(y+vh/4,fractalapp.thread.view_y);
		program.press(KeyEvent.VK_RIGHT,0);
		program.press(KeyEvent.VK_UP,0);
		// The four moves cancel, so the view is back where it started.
		assertEquals(x,f.view_x);
		assertEquals(y,f.view_y);
		program.type('j');
		assertTrue(f.is_julia_mode_on());
		// Julia mode has its own view width; switching back below restores the Mandelbrot view.
		assertEquals(2.6666,fractalapp.thread.view_w);
		program.type('j');
		assertTrue(f.is_mandelbrot_mode_on());
		assertEquals(vw,fractalapp.thread.view_w);
		// pixel_param stays within the fractal's parameters
		program.type('<');
		assertEquals(" p",w.statusbar.getText());
		program.type('>');
		// From " p", two '>' end at " x*p" and one '<' gives " p" again, so the second '>' stopped
		// at the last parameter.
		program.type('>');
		assertEquals(" x*p",w.statusbar.getText());
		program.type('<');
		assertEquals(" p",w.statusbar.getText());
	}
	@Test void a_drag_zooms_into_the_area_and_a_click_zooms_out() throws Exception
	{
		abstract_fractalc f=fractalapp.fractal;
		double x=f.view_x,y=f.view_y,vw=f.view_w,vh=f.view_h;
		int pw=w.fractalmainpanel.getWidth(),ph=w.fractalmainpanel.getHeight();
		// mouse_released takes the top-left corner and the size of the dragged box. For pw=800 the
		// box starts at 200 and is 200 wide, so x grows by vw/4 and the width becomes vw/4.
		program.drag(w.fractalmainpanel,pw/2,ph/2,pw/4,ph/4);
		// A tolerance is used because this sum is computed in a different order than the panel's
		// f.view_w*x/getWidth().
		assertEquals(x+vw*(pw/4)/pw,fractalapp.thread.view_x,1e-12);
		assertEquals(y+vh*(ph/4)/ph,fractalapp.thread.view_y,1e-12);
		assertEquals(vw*(pw/2-pw/4)/pw,fractalapp.thread.view_w,1e-12);
		double sw=f.view_w;
		// With equal points w and h are 0, so the release zooms out and doubles the width.
		program.drag(w.fractalmainpanel,10,10,10,10);
		assertEquals(sw*2,fractalapp.thread.view_w);
		assertFalse(fractalapp.menu_mode);
	}
	@Test void double_max_iter_refines_the_picture_it_has() throws Exception
	{
		program.wait_done();
		// Each row is cloned too, so the copy keeps no reference to the thread's arrays.
		short before[][]=fractalapp.thread.fractal_image.clone();
		for(int i=0;i<before.length;i++)
			before[i]=before[i].clone();
		int pow2=fractalapp.fractal.max_iter_pow2;
		program.press(KeyEvent.VK_I,InputEvent.CTRL_DOWN_MASK);
		assertEquals(pow2+1,fractalapp.fractal.max_iter_pow2);
		assert_fully_drawn();
		for(int ix=0;ix<before.length;ix++)
			for(int iy=0;iy<before[ix].length;iy++)
				if(before[ix][iy]!=-32768)
					assertEquals(((before[ix][iy]+32768)>>1)-32768,fractalapp.thread.fractal_image[ix][iy]);
		w.getJMenuBar().getMenu(1).getItem(0).doClick();
		assertEquals(pow2+2,fractalapp.fractal.max_iter_pow2);
		// The test waits so that the next one starts on a finished picture.
		program.wait_done();
	}
	@Test void the_colours_dialog_changes_the_palette_at_once() throws Exception
	{
		program.on_edt(()->w.getJMenuBar().getMenu(1).getItem(1).doClick());
		Colors_windowc c=fractalapp.Colors_window;
		assertTrue(c.isVisible());
		program.on_edt(()->{
			c.phase_spin_box[0].setValue(0);
			// Hue 0 goes to the top byte of each palette entry, so this sets red to 4 cycles with
			// no shift.
			c.freq_spin_box[0].setValue(4);
		});
		assertEquals(4,fractalapp.color_hue_freq[0]);
		// red is a wave of 4 cycles: darkest at the start of each, brightest half-way
		assertEquals(0,fractalapp.palette[65536/4]>>16);
		// At index 8192, a=π, and 127.5+127.5=255.
		assertEquals(255,fractalapp.palette[65536/8]>>16);
		assertEquals(0,fractalapp.palette[0]);
		// A phase of 32 adds half a cycle: at 8192, a=2π(0.5+0.5)=2π, which gives 0.
		program.on_edt(()->c.phase_spin_box[0].setValue(32));
		assertEquals(0,fractalapp.palette[65536/8]>>16);
		// The fifteenth component of the content pane is the button that hides the dialog.
		program.on_edt(()->((javax.swing.JButton)c.getContentPane().getComponent(14)).doClick());
		assertFalse(c.isVisible());
	}
	@Test void the_new_fractal_dialog_makes_a_random_fractal() throws Exception
	{
		program.on_edt(()->w.getJMenuBar().getMenu(0).getItem(0).doClick());
		new_fractal_windowc d=w.new_fractal_window;
		assertTrue(d.isVisible());
		abstract_fractalc old=fractalapp.fractal;
		program.on_edt(()->d.cancel_button.doClick());
		assertFalse(d.isVisible());
		// Cancel hides the dialog and keeps the current fractal.
		assertSame(old,fractalapp.fractal);
		program.on_edt(()->{
			d.num_params_spin_box.setValue(5);
			d.seed_spin_box.setValue(42L);
			d.ok_button.doClick();
		});
		fractal_params_c f=(fractal_params_c)fractalapp.fractal;
		// new_fractal adds num_params to 1400000000, so 5 parameters give 1400000005.
		assertEquals(1400000005,f.get_fractal_type());
		// A fractal randomised with the same seed gets the same parameters, so the dialog passes
		// its seed through unchanged.
		fractal_params_c expected=new fractal_params_c(5);
		expected.random(42);
		assertArrayEquals(expected.param_real,f.param_real);
		assertArrayEquals(expected.param_img,f.param_img);
		assertEquals(f.view_w,fractalapp.thread.view_w);
		// The new fractal is also handed to the thread and fully drawn.
		assert_fully_drawn();
	}
	@Test void the_help_menu_shows_the_keys() throws Exception
	{
		// The first item of the third menu opens the keys window.
		program.on_edt(()->w.getJMenuBar().getMenu(2).getItem(0).doClick());
		assertTrue(w.keys_window.isVisible());
		assertTrue(w.keys_window.text.getText().contains("Ctrl+I: double max iterations"));
	}
}
