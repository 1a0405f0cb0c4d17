/*
 * Base fractal model holding the visible region, the iteration-limit exponent and a Mandelbrot or
 * Julia mode. Switching to Julia saves the current view and resets it, and switching back restores
 * the saved one. Its computation and file methods do nothing here, and calc_point returns 0.
 * get_new_fractal builds the concrete instance from a type number.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class abstract_fractalc {
	
	double view_x, view_y, view_w, view_h;
	
	
	int fractal_type;	// type number passed to get_new_fractal
	
	
	/**
	 * The iteration limit is 1 << max_iter_pow2, so 8 means 256 iterations.
	 */
	int max_iter_pow2 = 8;
	
	

	static int MANDELBROT_MODE = 0;
	static int JULIA_MODE = 1;
	
	int mode;
	
	double view_x_m, view_y_m, view_w_m, view_h_m;	// to store mandelbrot mode view
	

	abstract_fractalc() {
		
		view_x = -1.6; view_w = 1.0; view_y = -1.0; view_h = 0.75; 
		
		view_x_m = view_x; view_y_m = view_y; view_w_m = view_w; view_h_m = view_h;	
		
		mode = MANDELBROT_MODE;
		
	}
	
	int get_fractal_type()
		{ return (fractal_type); }

	boolean is_julia_mode_on() 
		{ if (mode == JULIA_MODE) return true; else return false; }

	boolean is_mandelbrot_mode_on() 
		{ if (mode == MANDELBROT_MODE) return true; else return false; }

	void reset_view() {
		view_x = -1.3333;
		view_w = 2.6666;
		view_y = -1.0;
		view_h = 2.0;
	}		
		
	void use_julia_mode() {
		view_x_m = view_x; view_y_m = view_y; view_w_m = view_w; view_h_m = view_h; 
		mode = JULIA_MODE;
		
		reset_view();
		
	}

	void use_mandelbrot_mode() {
		view_x = view_x_m; view_y = view_y_m; view_w = view_w_m; view_h = view_h_m; 
		mode = MANDELBROT_MODE;
	}
	
	void print_mode() {
		if (mode == MANDELBROT_MODE)
			System.out.println("mandelbrot mode");
		if (mode == JULIA_MODE)
			System.out.println("julia mode");
	}
			
	int calc_point(double x, double y, int max_iter) { return 0; }
	
	void read(DataInputStream is) throws IOException {}

	void write(DataOutputStream os) throws IOException { }
	
	void prev_mode() {};
	void next_mode() {};
	
	void random(long seed) {}
	
	String get_status_text() {
		return "";
	}
	
	static abstract_fractalc get_new_fractal(int fractal_type) {
		abstract_fractalc new_fractal = null;
		
		
		if (fractal_type >= 1400000002 && fractal_type <= 1400001000) {
			// For example, 1400000004 gives n = 4 coefficients; numbers outside the range leave
			// new_fractal null, and null is returned.
			int n = fractal_type - 1400000000;
			new_fractal = new fractal_params_c(n);
		}
		
		if (new_fractal != null)
			new_fractal.fractal_type = fractal_type;
		
		return new_fractal;
	}
	
	
}
