import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Iterates z -> z^n + p[n-1]z^(n-1) + ... + p[0] with n = num_params. In Mandelbrot mode,
 * pixel_param picks the coefficient the pixel replaces; prev/next keep it in 0..num_params-1.
 */
class fractal_params_c extends abstract_fractalc {

	double param_real[];
	double param_img[];
	
	int pixel_param;
	int num_params;	

	fractal_params_c(int num) {
		max_iter_pow2 = 6;	
		
		param_real = new double[num];
		param_img = new double[num];
		for (int i = 0; i < num; i++) {
			param_real[i] = 0.0;
			param_img[i] = 0.0;
		}
		pixel_param = 0;
		num_params = num;
	}

	String get_status_text() {
		
		if (pixel_param == 0) return "p";
		else if (pixel_param == 1) return "x*p"; else return "(x^"+pixel_param+")*p";
	}
	
	
	// randomize fractal
	void random(long seed) {
		// Seeded, so one seed always gives the same coefficients. p[0] and p[1] keep their values;
		// the others get a magnitude below 2 at a uniform angle.
		Random random = new Random();
		random.setSeed(seed);
		
		for (int i = 2; i < num_params; i++) {
			double arg = random.nextDouble();
			double abs = random.nextDouble();
			param_real[i] = 2.0 * Math.cos( arg * Math.PI * 2.0) * abs;
			param_img[i] = 2.0 * Math.sin( arg * Math.PI * 2.0) * abs;
		}
		
		// use_mandelbrot_mode restores the saved view first, and reset_view then replaces it.
		use_mandelbrot_mode();

		reset_view();
	}
	
	/**
	 * Layout: eight ints and a short skipped, pixel_param as an unsigned short, then num_params
	 * pairs of big-endian doubles. Four parameters take 100 bytes. pixel_param is not checked
	 * against num_params here.
	 */
	void read(DataInputStream is) throws IOException {
		is.readInt(); 		// unused
		is.readInt(); 		// unused
		is.readInt(); 		// unused
		is.readInt(); 		// unused

		is.readInt(); 		// unused
		is.readInt(); 		// unused
		is.readInt(); 		// unused
		is.readInt(); 		// unused
		
		is.readUnsignedShort();
		pixel_param = is.readUnsignedShort();	// coefficient that the pixel replaces
		
		for (int i = 0; i < num_params; i++) {
			param_real[i] = is.readDouble();
			param_img[i] = is.readDouble();
		}
		
		
		
	}

	/**
	 * Must mirror read field for field.
	 */
	void write(DataOutputStream os) throws IOException { 
		os.writeInt(0); 		// unused
		os.writeInt(0); 		// unused
		os.writeInt(0); 		// unused
		os.writeInt(0); 		// unused

		os.writeInt(0); 		// unused
		os.writeInt(0); 		// unused
		os.writeInt(0); 		// unused
		os.writeInt(0); 		// unused
		
		os.writeShort(0);
		os.writeShort(pixel_param);	// coefficient that the pixel replaces
		
		for (int i = 0; i < num_params; i++) {
			os.writeDouble(param_real[i]);
			os.writeDouble(param_img[i]);
		}
		
	}

	/**
	 * The view centre is stored as the coefficient being left, and the view is recentred on the
	 * new one at the same size. View_x -1 with view_w 2 stores real part 0.
	 */
	void prev_mode() {
		save_mode();
		if (pixel_param > 0)
			pixel_param--;
		restore_mode();
	}
	
	void next_mode() {
		save_mode();
		if (pixel_param < num_params-1)
			pixel_param++;
		restore_mode();
	}
	
	void save_mode() {
		param_real[pixel_param] = view_x + view_w * 0.5;
		param_img[pixel_param] = view_y + view_h * 0.5;			
	}
	
	void restore_mode() {
		view_x = param_real[pixel_param] - view_w * 0.5;
		view_y = param_img[pixel_param] - view_h * 0.5;			
	}
	
	int calc_point(double x, double y, int max_iter) {
		
		int i = 0;
		double a = 0, b = 0;
		
		
		// Works on copies so the per-pixel substitution never touches the fields.
		double param_real2[] = new double[num_params];
		double param_img2[] = new double[num_params];
		
		for (int j = 0; j < num_params; j++) {
			param_real2[j] = param_real[j];
			param_img2[j] = param_img[j];
		}
		
		
		
		if (is_julia_mode_on()) {
			a = x; b = y;
		} else 
			 { param_real2[pixel_param] = x; param_img2[pixel_param] = y; }
		
	
		double v1 = 0, v1i = 0;
		
		// Escapes when |z|^2 reaches 2^num_params; with 4 parameters that is 16, radius 4.
		double inf_sqr = Math.exp(num_params * Math.log(2.0));
	
	
		while (i < max_iter && (a*a+b*b) < inf_sqr) {
			
			// evaluate the polynomial in Horner form
			v1 = a;
			v1i = b;
			// For n = 2 this yields z*(z + p[1]) + p[0].
			for (int j = num_params-1; j > 0; j--) {
				double a2 = v1 + param_real2[j];
				double b2 = v1i + param_img2[j];
				v1 = a2 * a - b2 * b;
				v1i = a2 * b + a * b2;
			}
			a = v1 + param_real2[0];
			b = v1i + param_img2[0];
	
			i++;
		}
		

		// Equals max_iter when the point never escaped.
		return i;
	}
	
}
