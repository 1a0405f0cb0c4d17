/*
 * Sets up a fractal through the keys with a menu entry, Julia mode, another parameter choice, a
 * zoom, a move, doubled iterations and a changed colour. It saves this with the third File item
 * and loads a different entry. A cancelled open must change nothing; a real open of the saved file
 * must restore each of the compared fields and the spin box.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saving a fractal and opening it again through the file dialogs of the main window.
 */
class fractalappTest
{
	@TempDir static File dir;
	static fractalmainwindowc w;
	@BeforeAll static void start() throws Exception
	{
		w=program.start();
	}
	@Test void an_opened_file_gives_back_the_saved_fractal() throws Exception
	{
		// The two digits load menu entry 14.
		program.type('1');
		program.type('4');
		program.type('j');
		program.type('>');
		program.type('+');
		program.press(java.awt.event.KeyEvent.VK_LEFT,0);
		program.press(java.awt.event.KeyEvent.VK_I,java.awt.event.InputEvent.CTRL_DOWN_MASK);
		// Index 1 is the second hue, which update_palette puts in the green byte.
		program.on_edt(()->fractalapp.Colors_window.freq_spin_box[1].setValue(17));
		fractal_params_c saved=(fractal_params_c)fractalapp.fractal;
		// The colours are cloned because loading entry 80 further down replaces them.
		short freq[]=fractalapp.color_hue_freq.clone(),phase[]=fractalapp.color_hue_phase.clone();
		File file=new File(dir,"saved.fractal");
		javax.swing.SwingUtilities.invokeLater(()->w.getJMenuBar().getMenu(0).getItem(2).doClick());
		program.choose(file);
		// The save runs behind the dialog, so the test waits until the file has bytes.
		program.wait_for(()->file.length()>0);
		// cancel leaves everything as it was
		program.type('m');
		program.type('8');
		program.type('0');
		abstract_fractalc other=fractalapp.fractal;
		javax.swing.SwingUtilities.invokeLater(()->w.getJMenuBar().getMenu(0).getItem(1).doClick());
		program.choose(null);
		assertSame(other,fractalapp.fractal);
		// Setting menu_mode shows that opening a file leaves the menu.
		fractalapp.menu_mode=true;
		javax.swing.SwingUtilities.invokeLater(()->w.getJMenuBar().getMenu(0).getItem(1).doClick());
		program.choose(file);
		program.wait_for(()->fractalapp.fractal!=other);
		fractal_params_c f=(fractal_params_c)fractalapp.fractal;
		assertFalse(fractalapp.menu_mode);
		assertEquals(saved.get_fractal_type(),f.get_fractal_type());
		// Julia mode comes back through bit 31 of the int that save_fractal writes as
		// max_iter_pow2|mode<<31.
		assertTrue(f.is_julia_mode_on());
		assertEquals(saved.max_iter_pow2,f.max_iter_pow2);
		assertEquals(saved.pixel_param,f.pixel_param);
		assertArrayEquals(new double[]{saved.view_x,saved.view_y,saved.view_w,saved.view_h,saved.view_x_m,saved.view_y_m,saved.view_w_m,saved.view_h_m},
			new double[]{f.view_x,f.view_y,f.view_w,f.view_h,f.view_x_m,f.view_y_m,f.view_w_m,f.view_h_m});
		assertArrayEquals(saved.param_real,f.param_real);
		assertArrayEquals(saved.param_img,f.param_img);
		assertArrayEquals(freq,fractalapp.color_hue_freq);
		assertArrayEquals(phase,fractalapp.color_hue_phase);
		// Opening also sets the colour spin boxes from the file.
		assertEquals(17,fractalapp.Colors_window.freq_spin_box[1].getValue());
		// Opening hands the new view to the thread.
		assertEquals(f.view_x,fractalapp.thread.view_x);
	}
}
