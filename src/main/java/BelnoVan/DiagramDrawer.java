/*
 * Builds three JFreeChart charts from the counters of an IEB_File_Interface and places each one in
 * a caller-supplied JPanel: a horizontal 3D bar chart of the capacity distribution, a 3D pie chart
 * of completed and aborted chargings, and a horizontal 3D bar chart of error counts. setAttributes
 * must run before DrawDiagrams, because DrawDiagrams reads the data source, the bundle and the
 * three panels from the fields it fills. The two Boolean flags choose which getters and category
 * sets feed the first and third charts. All chart texts come from the ResourceBundle, keyed by the
 * German strings passed to getString.
 */
package BelnoVan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

public class DiagramDrawer
{
	//Create Elements of the Charts
	ChartPanel chartpanel1 = new ChartPanel(null);
	/**
	 * The three ChartPanels start without a chart and live as long as this object, so a second
	 * DrawDiagrams call gives each panel a new chart instead of creating a new panel.
	 */
	ChartPanel chartpanel2 = new ChartPanel(null);
	ChartPanel chartpanel3 = new ChartPanel(null);
	
	/**
	 * One chart reference is reused for all three charts in turn, so after DrawDiagrams it holds
	 * the error chart.
	 */
	JFreeChart diagram = null;
	/**
	 * Holds the pie chart's plot once the second chart is built.
	 */
	PiePlot plot = null;
	
	/**
	 * A single theme is applied to all three charts, so the regular font set at the start of
	 * DrawDiagrams affects each of them.
	 */
	StandardChartTheme chartTheme = (StandardChartTheme)StandardChartTheme.createJFreeTheme();
	
	//Create Dataset for Diagram
	DefaultCategoryDataset dataset = new DefaultCategoryDataset();
	/**
	 * Holds the error counts for the third chart, just as dataset holds the capacity values for
	 * the first.
	 */
	DefaultCategoryDataset dataset2 = new DefaultCategoryDataset();
	
	DefaultPieDataset piedataset = new DefaultPieDataset();
	
	//other Variables
	IEB_File_Interface ieb_file = null;
	ResourceBundle bundle = null;
	
	JPanel Diagram1_Panel = null;
	JPanel Diagram2_Panel = null;
	JPanel Diagram3_Panel = null;
	Boolean isNewSoftware = false;
	Boolean isSplus = false;
	
	/**
	 * Only stores references, so it has to be called before DrawDiagrams. The two flags are
	 * unboxed in DrawDiagrams' if statements, so passing null for either one throws a
	 * NullPointerException there.
	 */
	void setAttributes(IEB_File_Interface p_ieb_file, ResourceBundle p_bundle, JPanel p_Diagram1_Panel, JPanel p_Diagram2_Panel, JPanel p_Diagram3_Panel, Boolean IsnewSoftware, Boolean IsSplus)
	{
		this.ieb_file = p_ieb_file;
		this.bundle = p_bundle;
		this.Diagram1_Panel = p_Diagram1_Panel;
		this.Diagram2_Panel = p_Diagram2_Panel;
		this.Diagram3_Panel = p_Diagram3_Panel;
		this.isNewSoftware = IsnewSoftware;
		this.isSplus = IsSplus;
		
	}
	
	public void DrawDiagrams()
	{
		//Texts for Diagram1
		
		chartTheme.setRegularFont(new Font("Arial", Font.BOLD, 12));
		
		//BarChart
		dataset = new DefaultCategoryDataset();
		
		// isNewSoftware is tested first, so when both flags are true the isSplus branch is skipped
		// and the new layout with 17 categories is used.
		if(this.isNewSoftware)
		{
			dataset.setValue(ieb_file.GET_event_deep_discharge(), bundle.getString("Zyklen"), bundle.getString("Tiefentladungen"));
			// Each capacity band adds its normal counter and its _error counter into one bar: for
			// example, 5 plus 2 gives a bar of length 7 in the "0 - 10% Kn" category.
			dataset.setValue((ieb_file.GET_event_Ah_under_10_nominal_capacity() + ieb_file.GET_event_Ah_under_10_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("0 - 10% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_10_20_nominal_capacity() + ieb_file.GET_event_Ah_10_20_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("10 - 20% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_20_30_nominal_capacity() + ieb_file.GET_event_Ah_20_30_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("20 - 30% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_30_40_nominal_capacity() + ieb_file.GET_event_Ah_30_40_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("30 - 40% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_40_50_nominal_capacity() + ieb_file.GET_event_Ah_40_50_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("40 - 50% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_50_60_nominal_capacity() + ieb_file.GET_event_Ah_50_60_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("50 - 60% Kn"));	
			dataset.setValue((ieb_file.GET_event_Ah_60_70_nominal_capacity() + ieb_file.GET_event_Ah_60_70_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("60 - 70% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_70_80_nominal_capacity() + ieb_file.GET_event_Ah_70_80_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("70 - 80% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_80_90_nominal_capacity() + ieb_file.GET_event_Ah_80_90_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("80 - 90% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_90_100_nominal_capacity() + ieb_file.GET_event_Ah_90_100_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("90 - 100% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_100_110_nominal_capacity() + ieb_file.GET_event_Ah_100_110_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("100 - 110% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_110_120_nominal_capacity() + ieb_file.GET_event_Ah_110_120_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("110 - 120% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_120_130_nominal_capacity() + ieb_file.GET_event_Ah_120_130_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("120 - 130% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_130_140_nominal_capacity() + ieb_file.GET_event_Ah_130_140_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("130 - 140% Kn"));
			dataset.setValue((ieb_file.GET_event_Ah_140_150_nominal_capacity() + ieb_file.GET_event_Ah_140_150_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("140 - 150% Kn"));	
			dataset.setValue((ieb_file.GET_event_Ah_more_150_nominal_capacity() + ieb_file.GET_event_Ah_more_150_nominal_capacity_error()), bundle.getString("Zyklen"), bundle.getString("150 - n% Kn"));
			
		}
		else if(this.isSplus)
		{
			// Uses the _B70 getters but the same five category keys as the default branch, so both
			// variants draw the same labels from different counters.
			dataset.setValue(ieb_file.GET_event_deep_discharge_B70(), bundle.getString("Zyklen"), bundle.getString("Tiefentladungen"));
			dataset.setValue(ieb_file.GET_event_Ah_under_20_nominal_capacity_B70(), bundle.getString("Zyklen"), bundle.getString("0 - 20% Kn"));
			dataset.setValue(ieb_file.GET_event_Ah_20_40_nominal_capacity_B70(), bundle.getString("Zyklen"), bundle.getString("20 - 40% Kn"));
			dataset.setValue(ieb_file.GET_event_Ah_40_70_nominal_capacity_B70(), bundle.getString("Zyklen"), bundle.getString("40 - 70% Kn"));
			dataset.setValue(ieb_file.GET_event_Ah_more_70_nominal_capacity_B70(), bundle.getString("Zyklen"), bundle.getString("70 - 100% Kn"));
		}
		else
		{
			dataset.setValue(ieb_file.GET_event_deep_discharge(), bundle.getString("Zyklen"), bundle.getString("Tiefentladungen"));
			dataset.setValue(ieb_file.GET_event_Ah_under_20_nominal_capacity(), bundle.getString("Zyklen"), bundle.getString("0 - 20% Kn"));
			dataset.setValue(ieb_file.GET_event_Ah_20_40_nominal_capacity(), bundle.getString("Zyklen"), bundle.getString("20 - 40% Kn"));
			dataset.setValue(ieb_file.GET_event_Ah_40_70_nominal_capacity(), bundle.getString("Zyklen"), bundle.getString("40 - 70% Kn"));
			dataset.setValue(ieb_file.GET_event_Ah_more_70_nominal_capacity(), bundle.getString("Zyklen"), bundle.getString("70 - 100% Kn"));	
		}
		
		// The axis labels are empty and the legend and tooltips are switched on. In the horizontal
		// orientation the categories run down the vertical axis and the counts run along the
		// horizontal one.
		diagram = ChartFactory.createBarChart3D(bundle.getString("Tiefentladungen & geladene Ah im Bezug auf die Nennkapazität"), "", "", dataset, PlotOrientation.HORIZONTAL, true, true, false);
		diagram.getTitle().setFont(new Font("Arial", Font.BOLD, 18));
		// Lets the long localized band labels take more room before JFreeChart shortens them.
		diagram.getCategoryPlot().getDomainAxis().setMaximumCategoryLabelWidthRatio(3f);

		chartTheme.apply(diagram);
		
		CategoryItemRenderer renderer = ((CategoryPlot) diagram.getPlot()).getRenderer();
		
		// Series 0 is the only series here (row key "Zyklen"), so the value labels and the blue
		// colour apply to every bar.
		renderer.setSeriesItemLabelGenerator(0, new StandardCategoryItemLabelGenerator());
		renderer.setSeriesItemLabelsVisible(0, true);
		renderer.setSeriesPaint(0, Color.BLUE);
		
		diagram.getCategoryPlot().setRenderer(renderer);
		
		chartpanel1.setChart(diagram);
		chartpanel1.setDomainZoomable(false);
		chartpanel1.setRangeZoomable(false);
		
		// The layout is reset on every call, and re-adding the same ChartPanel moves it rather
		// than duplicating it, because Swing removes a component from its old parent before adding
		// it.
		Diagram1_Panel.setLayout(new BorderLayout());
		Diagram1_Panel.add(chartpanel1, BorderLayout.CENTER);
		Diagram1_Panel.revalidate();
		Diagram1_Panel.repaint();

		
		//Texts for Diagram2
		//PieChart
		piedataset.clear();
		piedataset = new DefaultPieDataset();
		// The pie keys are the localized strings themselves. If the bundle maps two of these keys
		// to the same text, the second setValue overwrites the first and only two sections remain.
		piedataset.setValue(bundle.getString("vollendete Ladungen"), ieb_file.GET_number_of_completed_chargings());
		piedataset.setValue(bundle.getString("Ladeabbruch während NL"), ieb_file.GET_event_abort_during_NL());
		piedataset.setValue(bundle.getString("Ladeabbruch während HL"), ieb_file.GET_event_abort_during_HL());
	
		diagram = ChartFactory.createPieChart3D(bundle.getString("Volladungen und Ladeabbrüche"), piedataset, true, true, false);
		diagram.getTitle().setFont(new Font("Arial", Font.BOLD, 18));

		chartTheme.apply(diagram);			
		
		plot = (PiePlot)diagram.getPlot();
		// Makes the 3D pie 60 percent opaque, so sections behind the front ones stay partly
		// visible.
		plot.setForegroundAlpha(0.6f);
	
		// Each section label shows its key and its share of the total: 30 completed, 6 and 4
		// aborts give a total of 40, so the first label reads with 75%.
		plot.setLabelGenerator( new StandardPieSectionLabelGenerator("{0} = {2}", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));	

		// Colours are looked up by the same localized keys used in setValue, so a key that differs
		// here leaves that section with the theme's default colour.
		plot.setSectionPaint(bundle.getString("vollendete Ladungen"), Color.GREEN);
		plot.setSectionPaint(bundle.getString("Ladeabbruch während NL"), Color.YELLOW);
		plot.setSectionPaint(bundle.getString("Ladeabbruch während HL"), Color.RED);
		
		chartpanel2.setChart(diagram);

		Diagram2_Panel.setLayout(new BorderLayout());
		Diagram2_Panel.add(chartpanel2, BorderLayout.CENTER);
		Diagram2_Panel.revalidate();
		Diagram2_Panel.repaint();
		
	    //Texts for Diagram3
		dataset2 = new DefaultCategoryDataset();
		
		// The new layout lists 9 error categories. The other branch lists 11, adding the internal
		// temperature sensor and phase failure, and labels the external sensor differently.
		if(this.isNewSoftware)
		{
			dataset2.setValue(ieb_file.GET_error_softstart_too_long(), bundle.getString("Anzahl der Fehler"), bundle.getString("Softstart zu lang"));
			dataset2.setValue(ieb_file.GET_error_iconst_time_too_long(), bundle.getString("Anzahl der Fehler"), bundle.getString("Iconst. Zeit zu lang"));
			dataset2.setValue(ieb_file.GET_error_ext_tsensor_def_higher_limit(), bundle.getString("Anzahl der Fehler"), bundle.getString("Tsensor def."));
			dataset2.setValue(ieb_file.GET_error_temp_heatsink_transformer_too_high(), bundle.getString("Anzahl der Fehler"), bundle.getString("Temp. Kühlkörper/Trafo zu hoch"));
			dataset2.setValue(ieb_file.GET_error_I2C_bus_error(), bundle.getString("Anzahl der Fehler"), bundle.getString("I2C-Bus Fehler"));
			dataset2.setValue(ieb_file.GET_error_no_current(), bundle.getString("Anzahl der Fehler"), bundle.getString("kein Strom"));
			dataset2.setValue(ieb_file.GET_error_I_measured_bigger_I_should(), bundle.getString("Anzahl der Fehler"), bundle.getString("Imess > Isoll"));
			dataset2.setValue(ieb_file.GET_error_U_measured_bigger_U_should(), bundle.getString("Anzahl der Fehler"), bundle.getString("Umess > Usoll"));
			dataset2.setValue(ieb_file.GET_error_module_broken(), bundle.getString("Anzahl der Fehler"), bundle.getString("Modul defekt"));
			
		}
		else
		{
			// Category order in this list is the order in which the bars are drawn, from the first
			// key to the last.
			dataset2.setValue(ieb_file.GET_error_softstart_too_long(), bundle.getString("Anzahl der Fehler"), bundle.getString("Softstart zu lang"));
			dataset2.setValue(ieb_file.GET_error_iconst_time_too_long(), bundle.getString("Anzahl der Fehler"), bundle.getString("Iconst. Zeit zu lang"));
			dataset2.setValue(ieb_file.GET_error_int_tsensor_def_higher_limit(), bundle.getString("Anzahl der Fehler"), bundle.getString("Int. Tsensor def./ T>Grenzwert"));
			dataset2.setValue(ieb_file.GET_error_temp_heatsink_transformer_too_high(), bundle.getString("Anzahl der Fehler"), bundle.getString("Temp. Kühlkörper/Trafo zu hoch"));
			dataset2.setValue(ieb_file.GET_error_ext_tsensor_def_higher_limit(), bundle.getString("Anzahl der Fehler"), bundle.getString("Ext. Tsensor def./ T>Grenzwert"));
			dataset2.setValue(ieb_file.GET_error_phase_failure(), bundle.getString("Anzahl der Fehler"), bundle.getString("Phasenausfall"));
			dataset2.setValue(ieb_file.GET_error_I2C_bus_error(), bundle.getString("Anzahl der Fehler"), bundle.getString("I2C-Bus Fehler"));
			dataset2.setValue(ieb_file.GET_error_no_current(), bundle.getString("Anzahl der Fehler"), bundle.getString("kein Strom"));
			dataset2.setValue(ieb_file.GET_error_I_measured_bigger_I_should(), bundle.getString("Anzahl der Fehler"), bundle.getString("Imess > Isoll"));
			dataset2.setValue(ieb_file.GET_error_U_measured_bigger_U_should(), bundle.getString("Anzahl der Fehler"), bundle.getString("Umess > Usoll"));
			dataset2.setValue(ieb_file.GET_error_module_broken(), bundle.getString("Anzahl der Fehler"), bundle.getString("Modul defekt"));	
		}
		
		//BarChart
		diagram = ChartFactory.createBarChart3D(bundle.getString("Fehlerstatistik"), "", "", dataset2, PlotOrientation.HORIZONTAL, true, true, false);
				
		// Zooming is left off only for the two bar charts; the pie panel keeps its default zoom
		// settings.
		diagram.getTitle().setFont(new Font("Arial", Font.BOLD, 18));

		chartTheme.apply(diagram);		  
		
		((CategoryPlot) diagram.getPlot()).getRangeAxis().setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		
		renderer = ((CategoryPlot) diagram.getPlot()).getRenderer();
		
		// No series paint is set, so the error bars keep the colour the theme gives series 0,
		// unlike the blue bars of the first chart.
		renderer.setSeriesItemLabelGenerator(0, new StandardCategoryItemLabelGenerator());
		renderer.setSeriesItemLabelsVisible(0, true);
		diagram.getCategoryPlot().setRenderer(renderer);
		
		chartpanel3.setChart(diagram);
		chartpanel3.setDomainZoomable(false);
		chartpanel3.setRangeZoomable(false);
		
		// Laid out the same way as the first two panels, so repeated calls keep a single chart per
		// panel.
		Diagram3_Panel.setLayout(new BorderLayout());
		Diagram3_Panel.add(chartpanel3, BorderLayout.CENTER);
		Diagram3_Panel.revalidate();
		Diagram3_Panel.repaint();
	}

}
