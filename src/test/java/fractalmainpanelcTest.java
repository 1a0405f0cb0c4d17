/*
 * Reads the whole menu resource once. It checks that each of its 100 entries loads a fractal whose
 * own rendering matches the entry's thumbnail bytes, and that the entries are all different and
 * cover both modes. It also checks that typed digits, clicks and paint_menu all map entry n to row
 * n/10 and column n%10.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The menu of fractals: its data file, its grid, and picking an entry by two digits or a click.
 */
class fractalmainpanelcTest
{
	static fractalmainwindowc w;
	static byte menu[];
	@BeforeAll static void start() throws Exception
	{
		w=program.start();
		try(InputStream in=fractalapp.class.getResourceAsStream(fractalapp.filename))
		{
			menu=in.readAllBytes();
		}
	}
	/**
	 * The loaded fractal, drawn as fractal_thread draws it, gives entry n's thumbnail.
	 */
	static void assert_thumbnail_shows_loaded(int n)
	{
		abstract_fractalc f=fractalapp.fractal;
		int w=fractalmainpanelc.thumbnail_width,h=fractalmainpanelc.thumbnail_height;
		int max_iter=1<<f.max_iter_pow2;
		// Only every 7th row and 5th column is sampled, to keep the check short.
		for(int iy=0;iy<h;iy+=7)
			for(int ix=0;ix<w;ix+=5)
			{
				int m=f.calc_point(f.view_x+f.view_w/w*ix,f.view_y+f.view_h/h*iy,max_iter);
				// The count is scaled to 16 bits and its top byte kept; with max_iter_pow2=10 and
				// m=600, 600<<6=38400 and 38400>>8=150.
				int b=m==max_iter?0:(m<<(16-f.max_iter_pow2))>>8;
				// Thumbnail bytes are row-major, 96 to a row, at the start of entry n's 8192
				// bytes.
				assertEquals(b,menu[n*fractalmainpanelc.thumbnail_size+iy*w+ix]&0xff,"entry "+n+" at "+ix+","+iy);
			}
	}
	@Test void every_entry_loads_a_fractal_that_its_thumbnail_shows() throws Exception
	{
		assertEquals(100*fractalmainpanelc.thumbnail_size,menu.length);
		Set<Integer> types=new HashSet<>(),modes=new HashSet<>();
		Set<String> thumbnails=new HashSet<>();
		for(int n=0;n<100;n++)
		{
			int entry=n;
			program.on_edt(()->fractalmainwindowc.load_fractal_from_menu(entry));
			types.add(fractalapp.fractal.get_fractal_type());
			modes.add(fractalapp.fractal.mode);
			assert_thumbnail_shows_loaded(n);
			// 6912 is 96*72, one thumbnail. ISO-8859-1 maps each byte to one char, so equal
			// strings mean equal bytes.
			thumbnails.add(new String(menu,n*fractalmainpanelc.thumbnail_size,6912,"ISO-8859-1"));
		}
		assertEquals(7,types.size());
		assertEquals(2,modes.size());
		// No two entries share a thumbnail.
		assertEquals(100,thumbnails.size());
	}
	@Test void two_digits_load_that_entry_and_m_shows_the_menu_again() throws Exception
	{
		fractalapp.menu_mode=true;
		program.type('4');
		assertTrue(fractalapp.menu_mode);
		program.type('5');
		assertFalse(fractalapp.menu_mode);
		assert_thumbnail_shows_loaded(45);
		// Entry 45's record starts right after its 6912 thumbnail bytes with three freq and phase
		// pairs of shorts, 12 bytes in all.
		DataInputStream in=new DataInputStream(new java.io.ByteArrayInputStream(menu,45*8192+6912,12));
		for(int i=0;i<3;i++)
		{
			assertEquals(in.readShort(),fractalapp.color_hue_freq[i]);
			assertEquals(in.readShort(),fractalapp.color_hue_phase[i]);
			// Loading also updates the spin boxes.
			assertEquals(fractalapp.color_hue_freq[i],((Number)fractalapp.Colors_window.freq_spin_box[i].getValue()).shortValue());
		}
		assertEquals(fractalapp.fractal.view_w,fractalapp.thread.view_w);
		program.type('m');
		assertTrue(fractalapp.menu_mode);
	}
	@Test void a_click_on_a_thumbnail_loads_it_and_a_click_beside_the_grid_does_nothing() throws Exception
	{
		fractalapp.menu_mode=true;
		abstract_fractalc old=fractalapp.fractal;
		// x=965 gives column 10, which fails the col<10 check in mouse_released, so nothing is
		// loaded.
		program.drag(w.fractalmainpanel,10*96+5,30,10*96+5,30);
		assertTrue(fractalapp.menu_mode);
		assertSame(old,fractalapp.fractal);
		// x=722, y=226 gives column 7 and row 3, so entry 37.
		program.drag(w.fractalmainpanel,7*96+50,3*72+10,7*96+50,3*72+10);
		assertFalse(fractalapp.menu_mode);
		assert_thumbnail_shows_loaded(37);
	}
	@Test void the_menu_draws_entry_n_at_row_n_over_10_and_column_n_mod_10_through_the_palette() throws Exception
	{
		// The image is 960 by 720, ten thumbnails by ten.
		BufferedImage image=new BufferedImage(960,720,BufferedImage.TYPE_INT_RGB);
		program.on_edt(()->w.fractalmainpanel.paint_menu(image.getGraphics()));
		for(int n:new int[]{0,9,57,99})
			for(int i=0;i<6912;i+=331)
			{
				int x=n%10*96+i%96,y=n/10*72+i/96;
				// As paint_menu does, the byte shifted left by 8 is the palette index; the mask
				// drops alpha.
				assertEquals(fractalapp.palette[(menu[n*8192+i]&0xff)<<8],image.getRGB(x,y)&0xffffff);
			}
	}
}
