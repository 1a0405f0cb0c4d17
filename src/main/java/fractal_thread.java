/**
 * Runs a worker loop that polls flags, which other code sets, and renders into fractal_image when
 * RESET_FLAG appears, sleeping 1 ms between polls otherwise. A render first reallocates the image
 * if the size changed. It then either re-iterates only pixels stored as -32768 (the old limit) and
 * halves the rest, or draws coarse-to-fine: a 64-pixel grid filled in blocks, then the three
 * missing points of each cell at half spacing, down to single pixels. PAINT_FLAG is set after each
 * level, and DONE_FLAG at the end. STOP_FLAG aborts drawing, and a new RESET_FLAG breaks the loops
 * so the next pass restarts.
 */
class fractal_thread extends Thread {

	short fractal_image[][];
	
	int width = 0, height = 0;
	int new_width = 0, new_height = 0;
	
	volatile int flags;
	
	int id;
	
	int zoom_level;
	
	double view_x, view_y, view_w, view_h;
	
	
	static int IBITS = 16;
	
	public void run() {

		while (true) {
			if ((flags & fractalapp.RESET_FLAG) != 0) {
				
				if ((width != new_width) | (height != new_height)) {
					width = new_width;
					height = new_height;
					fractal_image = new short[width][height];
				}
				
				zoom_level = 6;

				if ((flags & fractalapp.DOUBLE_MAX_ITER_FLAG) != 0) {
					synchronized (this) { flags = 0; }
					double_max_iter();
				} else {
				
					synchronized (this) { flags = 0; }
					

					int z = 1 << (zoom_level-1);

					// start with a fairly large zoom out factor
					draw_fractal(0,0, 2*z, 2*z, z, z);

					while (zoom_level > 0) {
						z = 1 << (zoom_level-1);
			
						draw_fractal(z,0, 2*z,2*z, z,2*z);
						draw_fractal(0,z, 2*z,2*z, z,z);
						draw_fractal(z,z, 2*z,2*z, z,z);
						
						zoom_level--;
						
						synchronized (this) { flags |= fractalapp.PAINT_FLAG; }
					}

				}
				
				synchronized (this) { flags |= fractalapp.PAINT_FLAG; }
				synchronized (this) { flags |= fractalapp.DONE_FLAG; }
			} else
			try {
				sleep(1);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}
		    
		}
		
	}

	void double_max_iter() {
		double px = view_w / width;
		double py = view_h / height;

		double x, y;
		
		if ((flags & fractalapp.STOP_FLAG) != 0)
			return;
		
		for (int iy = 0; iy < height; iy++) {
			y = view_y + py*iy;
			
			if ( (flags & fractalapp.RESET_FLAG) != 0 || (flags & fractalapp.STOP_FLAG) != 0 ) break;
			
			for (int ix = 0; ix < width; ix++) {
				x = view_x + px*ix;

				if ((flags & fractalapp.RESET_FLAG) != 0 ) break;
				
				int m = get_pixel(ix, iy);
				
				if (m == -32768) {	// reached the old iteration limit?
					int max_iter = 1 << fractalapp.fractal.max_iter_pow2;
					m = fractalapp.fractal.calc_point(x, y, max_iter);
					if (m == max_iter)
						fractal_image[ix][iy] = -32768;
					else
						set_pixel(ix, iy, m, fractalapp.fractal.max_iter_pow2);
				} else {
					fractal_image[ix][iy] = (short) ( ((m+32768)>>1)-32768 );
				}
				
			}
			
			try {
				sleep(0);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}
			
		}
	}

	int get_pixel(int ix, int iy) {
		return fractal_image[ix][iy];
	}

	void set_pixel(int ix, int iy, int m, int max_iter_pow2) {
		if (max_iter_pow2 >= IBITS) {
			fractal_image[ix][iy] = (short) ((m >> (max_iter_pow2-IBITS))-32768);
		} else {
			fractal_image[ix][iy] = (short) ((m << (IBITS-max_iter_pow2))-32768);
		}
	}

	void draw_fractal(int start_ix, int start_iy, int x_inc, int y_inc, int iw, int ih) {

		// Paint fractal with lower zoom factor
		double px = view_w / width;
		double py = view_h / height;

		double x, y;
		
		if ((flags & fractalapp.STOP_FLAG) != 0)
			return;
		
		for (int iy = start_iy; iy < height; iy+=y_inc) {
			y = view_y + py*iy;
			
			if ( (flags & fractalapp.RESET_FLAG) != 0 || (flags & fractalapp.STOP_FLAG) != 0 ) break;
			
			for (int ix = start_ix; ix < width; ix+=x_inc) {
				x = view_x + px*ix;

				if ((flags & fractalapp.RESET_FLAG) != 0 ) break;
				
				int max_iter = 1 << fractalapp.fractal.max_iter_pow2;
				int m = fractalapp.fractal.calc_point(x, y, max_iter);
				
				// fill an iw x ih block with the computed value
				for (int iyc = 0; iyc < ih; iyc++)
					for (int ixc = 0; ixc < iw && (flags & fractalapp.STOP_FLAG) == 0; ixc++) {
						if ( (ix+ixc < width) & (iy+iyc < height) ) {
							if (m == max_iter)
								fractal_image[ix+ixc][iy+iyc] = -32768;
							else
								set_pixel(ix+ixc, iy+iyc, m, fractalapp.fractal.max_iter_pow2);
						}
					}
				
			}
			
			try {
				sleep(0);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
			}
			
		}
		
	}
	
}
