/*
 * Builds an in-memory web application model from the ontology classes of one project: a home page,
 * a list, details-view and details-edit page for each class, and a reports page.
 * generateWebApplication drives the run. It clears the cached shared components, and each page
 * builder then starts its page with the same menu, header, go-back, reports and logout instances
 * from generateCommonComponents before adding its own data and action components. Once all class
 * pages exist, a second pass walks their data components and attaches sub-components to
 * object-typed attributes, reusing them through a key map. The reports link is created by the
 * first common-component call, but it only gets its navigation when the reports page is built at
 * the end.
 */
package fenbetix.manager.ui.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbetix.manager.ui.client.common.Util;
import fenbetix.obis.config.ObisProjectProperties;
import fenbetix.obis.dataontology.model.OwlClass;
import fenbetix.obis.metamodel.ActionComponent;
import fenbetix.obis.metamodel.ActionDisplayType;
import fenbetix.obis.metamodel.Activity;
import fenbetix.obis.metamodel.Attribute;
import fenbetix.obis.metamodel.Component;
import fenbetix.obis.metamodel.DataComponent;
import fenbetix.obis.metamodel.DataDisplayType;
import fenbetix.obis.metamodel.DataIdentifierType;
import fenbetix.obis.metamodel.DataTypeAttribute;
import fenbetix.obis.metamodel.DisplayRuleType;
import fenbetix.obis.metamodel.ElementStyle;
import fenbetix.obis.metamodel.Event;
import fenbetix.obis.metamodel.EventType;
import fenbetix.obis.metamodel.FunctionActivity;
import fenbetix.obis.metamodel.MenuComponent;
import fenbetix.obis.metamodel.MenuDisplayType;
import fenbetix.obis.metamodel.MenuItem;
import fenbetix.obis.metamodel.NavigationActivity;
import fenbetix.obis.metamodel.ObjectTypeAttribute;
import fenbetix.obis.metamodel.ReportComponent;
import fenbetix.obis.metamodel.Rule;
import fenbetix.obis.metamodel.StaticTextComponent;
import fenbetix.obis.metamodel.StyleType;
import fenbetix.obis.metamodel.WebApplication;
import fenbetix.obis.metamodel.WebPage;
import fenbetix.obis.metamodel.WebPageType;

/**
 * Keeps per-run state in fields. generateWebApplication resets that state, so an instance builds
 * one application at a time, and the builders below expect to be called inside such a run.
 */
public class AutoGenerationService {

	/**
	 * Supplies the classes, the component attributes and the imported menu tree. The constructor
	 * sets it once and every run reuses it.
	 */
	private OntologyManagerService ontologyManagerService;
	/**
	 * Holds the properties of the application being generated. It is replaced at the start of each
	 * generateWebApplication call, and the builders read the name and the read-only flag from it.
	 */
	private ObisProjectProperties applicationProperties;
	
	/**
	 * Shared components built lazily. Each is created on the first call of its generate method in
	 * a run, and that same instance is then placed on every page, so a change to one shows on all
	 * pages.
	 */
	private MenuComponent menuComponent; 
	private StaticTextComponent textComponent;
	private ActionComponent reportsLink;
	private ActionComponent logoutLink;
	private ActionComponent goBackLink;
	
	public AutoGenerationService(OntologyManagerService ontologyManagerService) {
		this.ontologyManagerService = ontologyManagerService;
	}

	public WebApplication generateWebApplication(ObisProjectProperties applicationProperties)
	{
		// Must be stored before any builder runs, because generateImportedMenu,
		// buildApplicationName and the attribute lookups read it from this field.
		this.applicationProperties = applicationProperties;
		
		// Clearing the caches forces new shared components for this run. Without it, a second call
		// would reuse components built for the previous application, including its menu tree and
		// header text.
		menuComponent = null;
		textComponent = null;
		reportsLink = null;
		logoutLink = null;
		goBackLink = null;
		
		WebApplication webApplication = new WebApplication();
		webApplication.setRdfId(UniqueIdGenerator.newId());
		webApplication.setTitle(applicationProperties.getApplicationName());
		webApplication.setPrivilege("Application - Data Read");
		List<WebPage> webPages= new ArrayList<WebPage>();
		
		// Filling the home page first creates all shared components, so they exist even when the
		// ontology yields no classes. The home page carries nothing else.
		WebPage homePage = new WebPage();
		homePage .setRdfId(UniqueIdGenerator.newId());
		homePage.setId("appHomePage");
		homePage.setIsHomePage(true);
		homePage.setWebPageType(WebPageType.customPage.name());		
		
		homePage.setComponents(generateCommonComponents());
		webPages.add(homePage);
		
		// Adds three pages for each class, then wires object-typed attributes across all pages
		// built so far, the home page included.
		generateDataRelatedPages(webPages);
		
		// Must run after some page has called generateCommonComponents. createReportsPage sets
		// events on the cached reports link, which is null until then.
		createReportsPage(webPages);
		
		webApplication.setWebPages(webPages);
		return webApplication;
	}

	// generate list page, details view page and details edit page for each class 
	protected void generateDataRelatedPages(List<WebPage> webPages) {
		// Each map entry yields three pages whose ids are the class local name plus a suffix. For
		// example, local name "Person" gives "PersonListPage", "PersonDetailsViewPage" and
		// "PersonDetailsEditPage". The map key is stored as the linked class URI and as each data
		// component's subject id.
		Map<String, OwlClass> classes = ontologyManagerService.getModelClasses(applicationProperties.getApplicationName()); 
		for (String className: classes.keySet())
		{
			// All three pages are created before any is filled, so each builder can point
			// navigation at the other two. The view page's Update action, for example, targets the
			// edit page while that page still has no components.
			WebPage listPage = new WebPage();
			listPage.setRdfId(UniqueIdGenerator.newId());
			listPage.setId(classes.get(className).getLocalName() + "ListPage");
			listPage.setWebPageType(WebPageType.instanceListPage.name());
			listPage.setLinkedClassUri(className);
			
			WebPage detailsViewPage = new WebPage();
			detailsViewPage.setRdfId(UniqueIdGenerator.newId());
			detailsViewPage.setId(classes.get(className).getLocalName() + "DetailsViewPage");
			detailsViewPage.setWebPageType(WebPageType.instanceDetailsViewPage.name());
			detailsViewPage.setLinkedClassUri(className);
			
			WebPage detailsEditPage = new WebPage();
			detailsEditPage.setRdfId(UniqueIdGenerator.newId());
			detailsEditPage.setId(classes.get(className).getLocalName() + "DetailsEditPage");
			detailsEditPage.setWebPageType(WebPageType.instanceDetailsEditPage.name());
			detailsEditPage.setLinkedClassUri(className);
			
			createListPage(className, classes.get(className), listPage, detailsViewPage, detailsEditPage);
			createDetailsViewPage(className, classes.get(className), listPage, detailsViewPage, detailsEditPage);
			createDetailsEditPage(className, classes.get(className), listPage, detailsViewPage, detailsEditPage);
			
			webPages.add(listPage);
			webPages.add(detailsViewPage);
			webPages.add(detailsEditPage);
		}
		
		// Shared by every createObjectProperties call, nested ones included. An attribute with the
		// same domain, range and name therefore gets a single sub-component instance wherever it
		// appears.
		Map<String, DataComponent> objectProperties = new HashMap<String, DataComponent>();
		// Scans only the pages present at this point: the home page and the class pages. The
		// reports page is added later and is never scanned.
		for (WebPage page: webPages)
		{
			for (Component component: page.getComponents())
			{
				if (component instanceof DataComponent)
					createObjectProperties(page, (DataComponent)component, webPages, classes, objectProperties);
			}
		}
	}
		
	/**
	 * Fills the list page with a pageable table of the class and its buttons, then links the
	 * class's menu item to the page. The menu lookup at the end needs menuComponent set, and the
	 * generateCommonComponents call below ensures that.
	 */
	protected void createListPage(String className, OwlClass classNode, WebPage listPage, WebPage detailsViewPage, WebPage detailsEditPage) {
		listPage.setIsHomePage(false);
		
		// create DataComponent
		DataComponent tableComponent = new DataComponent();
		tableComponent.setRdfId(UniqueIdGenerator.newId());
		// For local name "Person" this gives id "PersonList" and label "Person List", placed at x
		// 310, y 88 to the right of the menu. This call replaces the style list, so the layout
		// style has to be added after it, as below.
		createCommonComponentModelData(classNode.getLocalName() + "List", classNode.getLocalName() + " List", 310, 88, "auto", "auto", tableComponent);
		tableComponent.setDataDisplayType(DataDisplayType.pageableTable.name());
		tableComponent.setSubjectID(className);
		
		// The component is passed in with its subject id already set, and the returned attributes
		// become its columns.
		tableComponent.setAttributes(ontologyManagerService.getComponentAttributes(applicationProperties, tableComponent));
		setIdentifierType(classNode, tableComponent);
		
		
		ElementStyle layoutFormat = new ElementStyle();
		layoutFormat.setRdfId(UniqueIdGenerator.newId());
		layoutFormat.setStyleName( classNode.getLocalName() + "List-format");
		layoutFormat.setStyleType(StyleType.parentLayoutCss.name());
		layoutFormat.setStyleValues("padding-right: 10px;"); 
		tableComponent.getElementStyles().add(layoutFormat);
		
		// Becomes true when at least one attribute is not derived. A class whose attributes are
		// all derived, or that has none, gets no New, Bulk Update or Bulk Delete button.
		boolean hasRealAttributes = false;
		
		for (Attribute attr: tableComponent.getAttributes())
		{
			if (!attr.getIsDerived())
			{
				hasRealAttributes = true;
			}
			
			// Only plain data attributes get these settings. A minimum cardinality of 1 or more
			// adds an always-on mandatory rule named "<attribute>-required", and a maximum above 1
			// sets "," as the separator for multiple values. Null cardinalities add nothing, while
			// min 1 with max 3 gives both.
			if (attr instanceof DataTypeAttribute) {
				Integer minCardinality = attr.getMinCardinality();
				if (minCardinality!= null && minCardinality >= 1)
				{
					Rule mandatoryRule = new Rule();
					mandatoryRule.setRdfId(UniqueIdGenerator.newId());
					mandatoryRule.setApplyCondition("true");
					mandatoryRule.setDisplayRuleType(DisplayRuleType.mandatory.name());
					mandatoryRule.setId(attr.getAttributeName() +"-required");
					attr.getRules().add(mandatoryRule);
				}
				
				Integer maxCardinality = attr.getMaxCardinality();
				if (maxCardinality!= null && maxCardinality > 1)
				{
					((DataTypeAttribute)attr).setMultipleSeparator(",");
				}
			}
		}
		
		// Always created, but it only gets an id, label and events when the class can have new
		// instances. Otherwise it is never added to the page.
		ActionComponent addComponent = new ActionComponent();
		addComponent.setRdfId(UniqueIdGenerator.newId());
		
		// if class is not abstract and has at least one data attribute, then add possibility to add instances
		if (!classNode.isAbstract() && hasRealAttributes) 
		{
			addComponent.setId("add" +classNode.getLocalName());
			addComponent.setLabel("New");
			addComponent.setActionDisplayType(ActionDisplayType.button.name());
			addComponent.setDataComponent(tableComponent);
			addComponent.setPrivilege("Application - Data Edit");
			
			List<Event> btnEvents = new ArrayList<Event>();
			// The activity list puts the NEW function before the navigation to the edit page of
			// the same class.
			Event onClick = new Event();
			onClick.setRdfId(UniqueIdGenerator.newId());
			onClick.setEventType(EventType.onClick.name());
			      
			List<Activity> addActivities= new ArrayList<Activity>();	  					      
			FunctionActivity newFunction = new FunctionActivity();
			newFunction.setRdfId(UniqueIdGenerator.newId());
			newFunction.setCustomLogic("NEW");
			addActivities.add(newFunction);
			
			NavigationActivity addNavigation = new NavigationActivity();
			addNavigation.setRdfId(UniqueIdGenerator.newId());
			addNavigation.setTargetPage(detailsEditPage);
			addActivities.add(addNavigation);
			
			onClick.setActivities(addActivities);
			btnEvents.add(onClick);
			addComponent.setEvents(btnEvents);
		}
		
		// View Details is added to every list page, in read-only mode too, and carries no
		// privilege. Its VIEWDETAILS function comes before the navigation to the details view
		// page.
		ActionComponent viewComponent = new ActionComponent();
		viewComponent.setRdfId(UniqueIdGenerator.newId());
		viewComponent.setId("view" +classNode.getLocalName());
		viewComponent.setLabel("View Details");
		viewComponent.setActionDisplayType(ActionDisplayType.button.name());
		viewComponent.setDataComponent(tableComponent);
					
		List<Event> viewEvents = new ArrayList<Event>();
		Event onClickView = new Event();
		onClickView.setRdfId(UniqueIdGenerator.newId());
		onClickView.setEventType(EventType.onClick.name());
		      
		List<Activity> activities= new ArrayList<Activity>();  					      
		FunctionActivity viewFunction = new FunctionActivity();
		viewFunction.setRdfId(UniqueIdGenerator.newId());
		viewFunction.setCustomLogic("VIEWDETAILS");
		activities.add(viewFunction);
		
		NavigationActivity navigation = new NavigationActivity();
		navigation.setRdfId(UniqueIdGenerator.newId());
		navigation.setTargetPage(detailsViewPage);
		activities.add(navigation);
		
		onClickView.setActivities(activities);
		viewEvents.add(onClickView);
		viewComponent.setEvents(viewEvents);
		
		// Bulk Update and Bulk Delete both navigate back to this same list page after their
		// function runs. Bulk Delete also sets a fixed confirmation message.
		ActionComponent bulkComponent = new ActionComponent();
		bulkComponent.setRdfId(UniqueIdGenerator.newId());
		bulkComponent.setId("updateBulk" +classNode.getLocalName());
		bulkComponent.setLabel("Bulk Update");
		bulkComponent.setActionDisplayType(ActionDisplayType.button.name());
		bulkComponent.setDataComponent(tableComponent);
		bulkComponent.setPrivilege("Application - Data Edit");

		List<Event> updateEvents = new ArrayList<Event>();
		Event onClickUpdate = new Event();
		onClickUpdate.setRdfId(UniqueIdGenerator.newId());
		onClickUpdate.setEventType(EventType.onClick.name());
		
		List<Activity> updateActivities = new ArrayList<Activity>();

		FunctionActivity update = new FunctionActivity();
		update.setRdfId(UniqueIdGenerator.newId());
		update.setCustomLogic("UPDATEBULK");
		updateActivities.add(update);
		
		NavigationActivity updateNavigation = new NavigationActivity();
		updateNavigation.setRdfId(UniqueIdGenerator.newId());
		updateNavigation.setTargetPage(listPage);
		updateActivities.add(updateNavigation);

		onClickUpdate.setActivities(updateActivities);
		updateEvents.add(onClickUpdate);
		bulkComponent.setEvents(updateEvents);
		
		// bulk delete
		ActionComponent bulkDeleteComponent = new ActionComponent();
		bulkDeleteComponent.setRdfId(UniqueIdGenerator.newId());
		bulkDeleteComponent.setId("deleteBulk" +classNode.getLocalName());
		bulkDeleteComponent.setLabel("Bulk Delete");
		bulkDeleteComponent.setActionDisplayType(ActionDisplayType.button.name());
		bulkDeleteComponent.setDataComponent(tableComponent);
		bulkDeleteComponent.setPrivilege("Application - Data Edit");

		List<Event> deleteEvents = new ArrayList<Event>();
		Event onClickDelete = new Event();
		onClickDelete.setRdfId(UniqueIdGenerator.newId());
		onClickDelete.setEventType(EventType.onClick.name());

		List<Activity> deleteActivities = new ArrayList<Activity>();

		FunctionActivity delete = new FunctionActivity();
		delete.setRdfId(UniqueIdGenerator.newId());
		delete.setCustomLogic("DELETE");
		delete.setConfirmBeforeAction("Do you want to permanently delete selected objects?");
		deleteActivities.add(delete);
		
		NavigationActivity deleteNavigation = new NavigationActivity();
		deleteNavigation.setRdfId(UniqueIdGenerator.newId());
		deleteNavigation.setTargetPage(listPage);
		deleteActivities.add(deleteNavigation);

		onClickDelete.setActivities(deleteActivities);
		
		deleteEvents.add(onClickDelete);
		bulkDeleteComponent.setEvents(deleteEvents);

		
		// view relations
		ActionComponent relationsComponent = new ActionComponent();
		relationsComponent.setRdfId(UniqueIdGenerator.newId());
		relationsComponent.setId("viewRelations" +classNode.getLocalName());
		relationsComponent.setLabel("View Relations");
		relationsComponent.setActionDisplayType(ActionDisplayType.button.name());
		relationsComponent.setDataComponent(tableComponent);
		
		List<Event> relationsEvents = new ArrayList<Event>();
		Event onClickRelations = new Event();
		onClickRelations.setRdfId(UniqueIdGenerator.newId());
		onClickRelations.setEventType(EventType.onClick.name());

		List<Activity> relationsActivities = new ArrayList<Activity>();

		FunctionActivity showRelation = new FunctionActivity();
		showRelation.setRdfId(UniqueIdGenerator.newId());
		showRelation.setCustomLogic("VIEWRELATIONS");
		relationsActivities.add(showRelation);
		
		onClickRelations.setActivities(relationsActivities);
		
		relationsEvents.add(onClickRelations);
		relationsComponent.setEvents(relationsEvents);
		
		// The export id ends in "List", for example "exportExcelPersonList", so it differs from
		// the table id "PersonList".
		ActionComponent exportComponent = new ActionComponent();
		exportComponent.setRdfId(UniqueIdGenerator.newId());
		exportComponent.setId("exportExcel" + classNode.getLocalName() +"List");
		exportComponent.setLabel("Export to Excel");
		exportComponent.setActionDisplayType(ActionDisplayType.button.name());
		exportComponent.setDataComponent(tableComponent);      
					
		List<Event> exportEvents = new ArrayList<Event>();
		Event onClickExport = new Event();
		onClickExport.setRdfId(UniqueIdGenerator.newId());
		onClickExport.setEventType(EventType.onClick.name());
		      
		List<Activity> exportActivities= new ArrayList<Activity>();  					      
		FunctionActivity export = new FunctionActivity();
		export.setRdfId(UniqueIdGenerator.newId());
		export.setCustomLogic("EXCELEXPORT");
		exportActivities.add(export);
		
		onClickExport.setActivities(exportActivities);
		exportEvents.add(onClickExport);
		exportComponent.setEvents(exportEvents);
		
		// The page gets the five shared components, then the table, New, View Details, View
		// Relations, the two bulk actions and Export. New and the bulk actions are left out when
		// read-only access is on.
		listPage.setComponents(generateCommonComponents());
		listPage.getComponents().add(tableComponent);
		if (!applicationProperties.getReadOnlyAccess()) {
			if (!classNode.isAbstract() && hasRealAttributes)	
				listPage.getComponents().add(addComponent);
		}
		listPage.getComponents().add(viewComponent);
		listPage.getComponents().add(relationsComponent);
		if (!applicationProperties.getReadOnlyAccess()) {
			if (hasRealAttributes)
			{
				listPage.getComponents().add(bulkComponent);
				listPage.getComponents().add(bulkDeleteComponent);
			}
		}
		// Export is added in every mode. After it, the menu item whose id is MENU_ITEM_ID plus the
		// local name gets a click event to this list page. If no item matches, no menu item
		// changes.
		listPage.getComponents().add(exportComponent);

		// link menuItem with page
		findAndUpdateMenuItem(listPage, classNode.getLocalName(), menuComponent.getRootMenuItem());
	}

	/**
	 * Builds the edit form with the same attribute rules as the list page, plus a Save button and
	 * a Cancel link. Save is shown only when read-only access is off and the class has a
	 * non-derived attribute. Cancel is always shown.
	 */
	protected void createDetailsEditPage(String className, OwlClass classNode, WebPage listPage, WebPage detailsViewPage, WebPage detailsEditPage) {
		detailsEditPage.setIsHomePage(false);
		
		DataComponent formComponent = new DataComponent();
		formComponent.setRdfId(UniqueIdGenerator.newId());
		// This gives id "PersonDetailsEdit" and label "Person Details - Edit". The layout style
		// name below includes an "L", giving "PersonLDetailsEdit-format".
		createCommonComponentModelData(classNode.getLocalName() + "DetailsEdit", classNode.getLocalName()+" Details - Edit", 310, 88, "auto", "auto", formComponent);
		formComponent.setDataDisplayType(DataDisplayType.form.name());
		formComponent.setSubjectID(className);
		
		formComponent.setAttributes(ontologyManagerService.getComponentAttributes(applicationProperties, formComponent));
		setIdentifierType(classNode, formComponent);
		
		ElementStyle layoutFormat = new ElementStyle();
		layoutFormat.setRdfId(UniqueIdGenerator.newId());
		layoutFormat.setStyleName( classNode.getLocalName() + "LDetailsEdit-format");
		layoutFormat.setStyleType(StyleType.parentLayoutCss.name());
		layoutFormat.setStyleValues("padding-right: 10px;");
		formComponent.getElementStyles().add(layoutFormat);

		boolean hasRealAttributes = false;
		
		for (Attribute attr: formComponent.getAttributes())
		{
			if (!attr.getIsDerived())
			{
				hasRealAttributes = true;
			}
			
			if (attr instanceof DataTypeAttribute) {
				Integer minCardinality = attr.getMinCardinality();
				if (minCardinality!= null && minCardinality >= 1)
				{
					Rule mandatoryRule = new Rule();
					mandatoryRule.setRdfId(UniqueIdGenerator.newId());
					mandatoryRule.setApplyCondition("true");
					mandatoryRule.setDisplayRuleType(DisplayRuleType.mandatory.name());
					mandatoryRule.setId(attr.getAttributeName() +"-required");
					attr.getRules().add(mandatoryRule);
				}
				
				Integer maxCardinality = attr.getMaxCardinality();
				if (maxCardinality!= null && maxCardinality > 1)
				{
					((DataTypeAttribute)attr).setMultipleSeparator(",");
				}
			}
		}
	
		//add Save Component
		ActionComponent saveComponent = new ActionComponent();
		saveComponent.setRdfId(UniqueIdGenerator.newId());
		saveComponent.setId("save" +classNode.getLocalName());
		saveComponent.setLabel("Save");
		saveComponent.setActionDisplayType(ActionDisplayType.button.name());
		saveComponent.setDataComponent(formComponent);
		saveComponent.setPrivilege("Application - Data Edit");
		
		List<Event> saveEvents = new ArrayList<Event>();
		Event onClickSave = new Event();
        onClickSave.setRdfId(UniqueIdGenerator.newId());
        onClickSave.setEventType(EventType.onClick.name());
        
        List<Activity> saveActivities= new ArrayList<Activity>();	  					      
        // validateBeforeAction is set on Save, asking for the form to be validated before SAVE.
        // The following navigation goes to the details view page of the same class.
        FunctionActivity save = new FunctionActivity();
        save.setRdfId(UniqueIdGenerator.newId());
        save.setCustomLogic("SAVE");
        save.setValidateBeforeAction(true);
        saveActivities.add(save);
        
        NavigationActivity navigation = new NavigationActivity();
        navigation.setRdfId(UniqueIdGenerator.newId());
        navigation.setTargetPage(detailsViewPage);
        saveActivities.add(navigation);
        
        onClickSave.setActivities(saveActivities);
		
		saveEvents.add(onClickSave);
		saveComponent.setEvents(saveEvents);
		
		// add cancel component
		ActionComponent cancelComponent = new ActionComponent();
		cancelComponent.setRdfId(UniqueIdGenerator.newId());
		cancelComponent.setId("cancel" +classNode.getLocalName());
		cancelComponent.setLabel("Cancel");
		cancelComponent.setActionDisplayType(ActionDisplayType.hyperlink.name());
		cancelComponent.setDataComponent(formComponent);
		
		List<Event> cancelEvents = new ArrayList<Event>();
		Event onClickCancel = new Event();
		onClickCancel.setRdfId(UniqueIdGenerator.newId());
		onClickCancel.setEventType(EventType.onClick.name());
		      
		List<Activity> cancelActivities = new ArrayList<Activity>();					      
		FunctionActivity cancel = new FunctionActivity();
		cancel.setRdfId(UniqueIdGenerator.newId());
		cancel.setCustomLogic("GOBACK");
		cancelActivities.add(cancel);
		
		onClickCancel.setActivities(cancelActivities);
		cancelEvents.add(onClickCancel);
		cancelComponent.setEvents(cancelEvents);
		
		
		detailsEditPage.setComponents(generateCommonComponents());	
		detailsEditPage.getComponents().add(formComponent);
		if (!applicationProperties.getReadOnlyAccess())
			if (hasRealAttributes)
				detailsEditPage.getComponents().add(saveComponent);
		detailsEditPage.getComponents().add(cancelComponent);
	}

	/**
	 * Builds the details view page, whose form carries an always-applied disabled rule, with
	 * Update, Delete, type and permalink actions.
	 */
	protected void createDetailsViewPage(String className, OwlClass classNode, WebPage listPage, WebPage detailsViewPage, WebPage detailsEditPage) {
		detailsViewPage.setIsHomePage(false);
		
		DataComponent formComponent = new DataComponent();
		formComponent.setRdfId(UniqueIdGenerator.newId());
		createCommonComponentModelData(classNode.getLocalName() + "DetailsView", classNode.getLocalName()+" Details", 310, 88, "auto", "auto", formComponent);
		formComponent.setDataDisplayType(DataDisplayType.form.name());
		
		List<Rule> rules = new ArrayList<Rule>();
		// This rule is the only display rule set on the view form, and its apply condition "true"
		// makes it hold at all times. The edit form gets no such rule, which is what separates the
		// two forms.
		Rule readonlyRule = new Rule();
		readonlyRule.setRdfId(UniqueIdGenerator.newId());
		readonlyRule.setApplyCondition("true");  
		readonlyRule.setId(classNode.getLocalName() + "DetailsViewPage_ReadOnlyRule");
		readonlyRule.setDisplayRuleType(DisplayRuleType.disabled.name());
		rules.add(readonlyRule);
		
		formComponent.setDisplayRules(rules);
		formComponent.setSubjectID(className);
		
		formComponent.setAttributes(ontologyManagerService.getComponentAttributes(applicationProperties, formComponent));
		setIdentifierType(classNode, formComponent);
		
		ElementStyle layoutFormat = new ElementStyle();
		layoutFormat.setRdfId(UniqueIdGenerator.newId());
		layoutFormat.setStyleName( classNode.getLocalName() + "LDetailsView-format");
		layoutFormat.setStyleType(StyleType.parentLayoutCss.name());
		layoutFormat.setStyleValues("padding-right: 10px;");
		formComponent.getElementStyles().add(layoutFormat);

		boolean hasRealAttributes = false;
		
		for (Attribute attr: formComponent.getAttributes())
		{
			if (!attr.getIsDerived())
			{
				hasRealAttributes = true;
			}
			
			// Mandatory rules and separators are added here exactly as on the other pages, even
			// though the form is disabled.
			if (attr instanceof DataTypeAttribute) {
				Integer minCardinality = attr.getMinCardinality();
				if (minCardinality!= null && minCardinality >= 1)
				{
					Rule mandatoryRule = new Rule();
					mandatoryRule.setRdfId(UniqueIdGenerator.newId());
					mandatoryRule.setApplyCondition("true");
					mandatoryRule.setDisplayRuleType(DisplayRuleType.mandatory.name());
					mandatoryRule.setId(attr.getAttributeName() +"-required");
					attr.getRules().add(mandatoryRule);	
				}
				
				Integer maxCardinality = attr.getMaxCardinality();
				if (maxCardinality!= null && maxCardinality > 1)
				{
					((DataTypeAttribute)attr).setMultipleSeparator(",");
				}				
			}
		}
		
		// add Update component
		ActionComponent updateComponent = new ActionComponent();
		updateComponent.setRdfId(UniqueIdGenerator.newId());
		updateComponent.setId("update" +classNode.getLocalName());
		updateComponent.setLabel("Update");
		updateComponent.setActionDisplayType(ActionDisplayType.button.name());
		updateComponent.setDataComponent(formComponent);
		updateComponent.setPrivilege("Application - Data Edit");
		
		List<Event> updateEvents = new ArrayList<Event>();
        Event onClickUpdate = new Event();
        onClickUpdate.setRdfId(UniqueIdGenerator.newId());
        onClickUpdate.setEventType(EventType.onClick.name());
        
        List<Activity> updateActivities= new ArrayList<Activity>();	  					      
        
        FunctionActivity update = new FunctionActivity();
        update.setRdfId(UniqueIdGenerator.newId());
        update.setCustomLogic("UPDATE");
        updateActivities.add(update);
        
        NavigationActivity navigate = new NavigationActivity();
        navigate.setRdfId(UniqueIdGenerator.newId());
        navigate.setTargetPage(detailsEditPage);
        updateActivities.add(navigate);
        
        onClickUpdate.setActivities(updateActivities);
		
		updateEvents.add(onClickUpdate);
		updateComponent.setEvents(updateEvents);
		
		// delete component
		ActionComponent deleteComponent = new ActionComponent();
		deleteComponent.setRdfId(UniqueIdGenerator.newId());
		deleteComponent.setId("delete" +classNode.getLocalName());
		deleteComponent.setLabel("Delete");
		deleteComponent.setActionDisplayType(ActionDisplayType.button.name());
		deleteComponent.setDataComponent(formComponent);
		deleteComponent.setPrivilege("Application - Data Edit");
		
		List<Event> deleteEvents = new ArrayList<Event>();
        Event onClickDelete = new Event();
        onClickDelete.setRdfId(UniqueIdGenerator.newId());
        onClickDelete.setEventType(EventType.onClick.name());
        
        List<Activity> deleteActivities= new ArrayList<Activity>();	  					      
        
        FunctionActivity delete = new FunctionActivity();
        delete.setRdfId(UniqueIdGenerator.newId());
        delete.setCustomLogic("DELETE");
        // The confirmation embeds the class name, for example "Do you want to delete this
        // Person?". After the deletion, navigation goes to the list page.
        delete.setConfirmBeforeAction("Do you want to delete this " + classNode.getLocalName() +"?");
        deleteActivities.add(delete);
        
        NavigationActivity deleteNavigation = new NavigationActivity();
        deleteNavigation.setRdfId(UniqueIdGenerator.newId());
        deleteNavigation.setTargetPage(listPage);
        deleteActivities.add(deleteNavigation);
        
        onClickDelete.setActivities(deleteActivities);
		
		deleteEvents.add(onClickDelete);
		deleteComponent.setEvents(deleteEvents);

		// addType component
		ActionComponent addTypeComponent = new ActionComponent();
		addTypeComponent.setRdfId(UniqueIdGenerator.newId());
		addTypeComponent.setId("addType" +classNode.getLocalName());
		addTypeComponent.setLabel("Add New Type");
		addTypeComponent.setActionDisplayType(ActionDisplayType.button.name());
		addTypeComponent.setDataComponent(formComponent);
		addTypeComponent.setPrivilege("Application - Data Edit");
		
		List<Event> addTypeEvents = new ArrayList<Event>();
        Event onClickAddType = new Event();
        onClickAddType.setRdfId(UniqueIdGenerator.newId());
        onClickAddType.setEventType(EventType.onClick.name());
        
        List<Activity> addTypeActivities= new ArrayList<Activity>();	  					      

        FunctionActivity addType = new FunctionActivity();
        addType.setRdfId(UniqueIdGenerator.newId());
        addType.setCustomLogic("ADDNEWTYPE");
        addTypeActivities.add(addType);
        
        onClickAddType.setActivities(addTypeActivities);
		
        addTypeEvents.add(onClickAddType);
        addTypeComponent.setEvents(addTypeEvents);
        
		// removeType component
        ActionComponent removeTypeComponent = new ActionComponent();
        removeTypeComponent.setRdfId(UniqueIdGenerator.newId());
        removeTypeComponent.setId("removeType" +classNode.getLocalName());
        removeTypeComponent.setLabel("Remove Type");
        removeTypeComponent.setActionDisplayType(ActionDisplayType.button.name());
        removeTypeComponent.setDataComponent(formComponent);
        removeTypeComponent.setPrivilege("Application - Data Edit");
		
        List<Event> removeTypeEvents = new ArrayList<Event>();
        Event onClickRemoveType = new Event();
        onClickRemoveType.setRdfId(UniqueIdGenerator.newId());
        onClickRemoveType.setEventType(EventType.onClick.name());
        
        List<Activity> removeTypeActivities= new ArrayList<Activity>();	  					      

        FunctionActivity removeType = new FunctionActivity();
        removeType.setRdfId(UniqueIdGenerator.newId());
        removeType.setCustomLogic("REMOVETYPE");
        removeTypeActivities.add(removeType);
        
        NavigationActivity removeTypeNavigation = new NavigationActivity();
        removeTypeNavigation.setRdfId(UniqueIdGenerator.newId());
        removeTypeNavigation.setTargetPage(listPage);
        removeTypeActivities.add(removeTypeNavigation);
        
        onClickRemoveType.setActivities(removeTypeActivities);
		
        removeTypeEvents.add(onClickRemoveType);
        removeTypeComponent.setEvents(removeTypeEvents);
        
		// add permalink
		ActionComponent permalinkComponent = new ActionComponent();
		permalinkComponent.setRdfId(UniqueIdGenerator.newId());
		permalinkComponent.setId("permalink" +classNode.getLocalName());
		permalinkComponent.setLabel("Show Permalink");
		permalinkComponent.setActionDisplayType(ActionDisplayType.hyperlink.name());
		permalinkComponent.setDataComponent(formComponent);		      
					
		List<Event> permalinkEvents = new ArrayList<Event>();
		Event onClickPermalink = new Event();
		onClickPermalink.setRdfId(UniqueIdGenerator.newId());
		onClickPermalink.setEventType(EventType.onClick.name());
		      
		List<Activity> permalinkActivities= new ArrayList<Activity>();	  					      
		FunctionActivity showLink = new FunctionActivity();
		showLink.setRdfId(UniqueIdGenerator.newId());
		showLink.setCustomLogic("SHOWPERMALINK");
		permalinkActivities.add(showLink);
		
		onClickPermalink.setActivities(permalinkActivities);
		permalinkEvents.add(onClickPermalink);
		permalinkComponent.setEvents(permalinkEvents);
        
		detailsViewPage.setComponents(generateCommonComponents());	
		detailsViewPage.getComponents().add(formComponent);
		// Update and Delete require a non-derived attribute, while the two type actions are added
		// whenever read-only access is off. The permalink link is added in every mode.
		if (!applicationProperties.getReadOnlyAccess())
		{
			if (hasRealAttributes)
			{
				detailsViewPage.getComponents().add(updateComponent);
				detailsViewPage.getComponents().add(deleteComponent);
			}
			detailsViewPage.getComponents().add(addTypeComponent);
			detailsViewPage.getComponents().add(removeTypeComponent);
		}
		detailsViewPage.getComponents().add(permalinkComponent);
	}
	
	// create display components for the object type attributes of a data component
	protected void createObjectProperties(WebPage page, DataComponent dataComponent, List<WebPage> webPages,
			Map<String, OwlClass> classes, Map<String, DataComponent> objectProperties) {

		// A null page marks a nested call, which counts as not being a list page. In nested calls,
		// lookup attributes therefore become drop-down lists rather than tables.
		boolean isListPage = false;
		if (page != null) {
			if (WebPageType.instanceListPage.name().equals(page.getWebPageType()))
				isListPage = true;
		}

		// Attributes with order 0 or below get no sub-component. The same holds for attributes
		// whose domain or range is missing or is not a key of the classes map.
		for (Attribute attribute : dataComponent.getAttributes()) {
			// skip attributes with order not greater than 0
			if (attribute.getOrder() <= 0)
				continue;

			if (attribute instanceof ObjectTypeAttribute && attribute.getAttributeDomain() != null && attribute.getAttributeRange() != null) {
				OwlClass propertyClass = classes.get(attribute.getAttributeRange());
				OwlClass domainClass = classes.get(attribute.getAttributeDomain());
				// An attribute whose domain or range is not among the classes gets no component.
				if (propertyClass == null || domainClass == null)
					continue;

				// The key joins the domain local name, the range local name and the attribute
				// name, then adds "Enum" or "List". Domain "Person", range "Country" and attribute
				// "nationality" give "PersonCountrynationalityEnum". On a hit, the stored
				// component is reused and nothing new is built.
				String key = null;
				// A null lookup flag counts as false.
				boolean isLookupProperty = attribute.getIsLookup() == null ? false : attribute.getIsLookup();
				// On a list page, a lookup attribute takes the "List" branch and becomes a
				// single-selection table. It still gets the range class's text pattern as its
				// format further below.
				if (isLookupProperty&& !isListPage) {

					key = domainClass.getLocalName() + propertyClass.getLocalName() + attribute.getAttributeName() + "Enum";
					if (objectProperties.containsKey(key)) {
						DataComponent subComponent = objectProperties.get(key);
						((ObjectTypeAttribute) attribute).setDisplayComponent(subComponent);
						((ObjectTypeAttribute) attribute).setFormat(propertyClass.getTextPattern());
						continue;
					}

				} else {
					key = domainClass.getLocalName() + propertyClass.getLocalName() + attribute.getAttributeName() + "List";
					if (objectProperties.containsKey(key)) {
						DataComponent subComponent = objectProperties.get(key);
						((ObjectTypeAttribute) attribute).setDisplayComponent(subComponent);
						continue;
					}
				}
				// Reached only when no component exists under the key. Lookup on a non-list page, as
				// in the key choice above.
				if (isLookupProperty && !isListPage) { // enumeration
					// create list component
					String id = domainClass.getLocalName() + propertyClass.getLocalName() + attribute.getAttributeName()+ "Enum";

					// A drop-down labelled with the attribute name, placed at x 350, y 100 and
					// sized 400 by 200. Its only action is a View Details hyperlink to the range
					// class's details view page.
					DataComponent subComponent = new DataComponent();
					subComponent.setRdfId(UniqueIdGenerator.newId());
					createCommonComponentModelData(id, attribute.getAttributeName(), 350, 100, "400", "200", subComponent);
					subComponent.setDataDisplayType(DataDisplayType.dropDownList.name());
					subComponent.setSubjectID(attribute.getAttributeRange());
					subComponent.setAttributes(ontologyManagerService.getComponentAttributes(applicationProperties, subComponent));

					((ObjectTypeAttribute) attribute).setDisplayComponent(subComponent);
					((ObjectTypeAttribute) attribute).setFormat(propertyClass.getTextPattern());
					// Its id equals the lookup key built above, so later attributes with the same
					// key reuse this component.
					objectProperties.put(id, subComponent);

					// add viewLink action
					List<ActionComponent> actions = new ArrayList<ActionComponent>();
					ActionComponent viewComponent = new ActionComponent();
					viewComponent.setRdfId(UniqueIdGenerator.newId());
					viewComponent.setId("viewink-" + attribute.getAttributeName() + "-" + propertyClass.getLocalName());
					viewComponent.setLabel("View Details");
					viewComponent.setActionDisplayType(ActionDisplayType.hyperlink.name());
					viewComponent.setDataComponent(subComponent);
					
					List<Event> viewEvents = new ArrayList<Event>();
					Event onClickView = new Event();
					onClickView.setRdfId(UniqueIdGenerator.newId());
					onClickView.setEventType(EventType.onClick.name());

					List<Activity> activities = new ArrayList<Activity>();
					FunctionActivity viewFunction = new FunctionActivity();
					viewFunction.setRdfId(UniqueIdGenerator.newId());
					viewFunction.setCustomLogic("VIEWDETAILS");
					activities.add(viewFunction);

					NavigationActivity navigation = new NavigationActivity();
					navigation.setRdfId(UniqueIdGenerator.newId());
					// findDetailsViewPage returns null when no page has the expected id, and the
					// navigation is then left without a target.
					navigation.setTargetPage(findDetailsViewPage(propertyClass, webPages));
					activities.add(navigation);

					onClickView.setActivities(activities);
					viewEvents.add(onClickView);
					viewComponent.setEvents(viewEvents);

					actions.add(viewComponent);
					subComponent.setActionComponents(actions);

				} else { // not lookup
					// create list component
					String id = domainClass.getLocalName() + propertyClass.getLocalName() + attribute.getAttributeName()+ "List";

					DataComponent subComponent = new DataComponent();
					subComponent.setRdfId(UniqueIdGenerator.newId());
					// The label joins the three names, for example "Person - nationality -
					// Country". The format is set only for a lookup attribute that reached this
					// branch from a list page.
					createCommonComponentModelData(id, domainClass.getLocalName() + " - " + 
							attribute.getAttributeName() + " - " + propertyClass.getLocalName(), 350, 100, 
							"400", "200", subComponent);
					subComponent.setDataDisplayType(DataDisplayType.pageableTableSingleSelection.name());

					subComponent.setSubjectID(attribute.getAttributeRange());
					subComponent.setAttributes(ontologyManagerService.getComponentAttributes(applicationProperties, subComponent));

					((ObjectTypeAttribute) attribute).setDisplayComponent(subComponent);
					if (isLookupProperty) {
						((ObjectTypeAttribute) attribute).setFormat(propertyClass.getTextPattern());
					}
					// Stored before the nested call below. A chain of object properties that leads
					// back to this key finds it in the map and reuses it instead of recursing
					// again.
					objectProperties.put(id, subComponent);

					OwlClass propertyRangeClass = classes.get(attribute.getAttributeRange());
					if (propertyRangeClass != null)
						setIdentifierType(propertyRangeClass, subComponent);

					List<ActionComponent> actions = new ArrayList<ActionComponent>();
					// Add and Remove link buttons are created only for non-derived attributes when
					// read-only access is off. View is always added, as the last action.
					if (!attribute.getIsDerived() && !applicationProperties.getReadOnlyAccess()) {
						// add Add Component
						ActionComponent addComponent = new ActionComponent();
						addComponent.setRdfId(UniqueIdGenerator.newId());
						addComponent.setId("addLink-" + attribute.getAttributeName() + "-" + propertyClass.getLocalName());
						addComponent.setLabel("Add");
						addComponent.setActionDisplayType(ActionDisplayType.button.name());
						addComponent.setDataComponent(subComponent);
						addComponent.setPrivilege("Application - Data Edit");

						List<Event> addEvents = new ArrayList<Event>();
						Event onClickAdd = new Event();
						onClickAdd.setRdfId(UniqueIdGenerator.newId());
						onClickAdd.setEventType(EventType.onClick.name());

						List<Activity> addActivities = new ArrayList<Activity>();
						FunctionActivity add = new FunctionActivity();
						add.setRdfId(UniqueIdGenerator.newId());
						add.setCustomLogic("ADDLINK");
						addActivities.add(add);

						onClickAdd.setActivities(addActivities);
						addEvents.add(onClickAdd);
						addComponent.setEvents(addEvents);

						actions.add(addComponent);

						// add removeLink action
						ActionComponent removeComponent = new ActionComponent();
						removeComponent.setRdfId(UniqueIdGenerator.newId());
						removeComponent.setId("removeLink-" + attribute.getAttributeName() + "-" + propertyClass.getLocalName());
						removeComponent.setLabel("Remove");
						removeComponent.setActionDisplayType(ActionDisplayType.button.name());
						removeComponent.setDataComponent(subComponent);
						removeComponent.setPrivilege("Application - Data Edit");

						List<Event> removeEvents = new ArrayList<Event>();
						Event onClickRemove = new Event();
						onClickRemove.setRdfId(UniqueIdGenerator.newId());
						onClickRemove.setEventType(EventType.onClick.name());

						List<Activity> removeActivities = new ArrayList<Activity>();
						FunctionActivity remove = new FunctionActivity();
						remove.setRdfId(UniqueIdGenerator.newId());
						remove.setCustomLogic("REMOVELINK");
						// Only Remove asks for confirmation, before REMOVELINK runs. Add has none.
						remove.setConfirmBeforeAction("Do you really want to delete a link?");
						removeActivities.add(remove);

						onClickRemove.setActivities(removeActivities);
						removeEvents.add(onClickRemove);
						removeComponent.setEvents(removeEvents);

						actions.add(removeComponent);

					}

					// add viewLink action
					ActionComponent viewComponent = new ActionComponent();
					viewComponent.setRdfId(UniqueIdGenerator.newId());
					viewComponent.setId("viewink-" + attribute.getAttributeName() + "-" + propertyClass.getLocalName());
					viewComponent.setLabel("View");
					viewComponent.setActionDisplayType(ActionDisplayType.button.name());
					viewComponent.setDataComponent(subComponent);
					
					List<Event> viewEvents = new ArrayList<Event>();
					Event onClickView = new Event();
					onClickView.setRdfId(UniqueIdGenerator.newId());
					onClickView.setEventType(EventType.onClick.name());

					List<Activity> activities = new ArrayList<Activity>();
					FunctionActivity viewFunction = new FunctionActivity();
					viewFunction.setRdfId(UniqueIdGenerator.newId());
					viewFunction.setCustomLogic("VIEWDETAILS");
					activities.add(viewFunction);

					NavigationActivity navigation = new NavigationActivity();
					navigation.setRdfId(UniqueIdGenerator.newId());
					navigation.setTargetPage(findDetailsViewPage(propertyClass, webPages));
					activities.add(navigation);

					onClickView.setActivities(activities);
					viewEvents.add(onClickView);
					viewComponent.setEvents(viewEvents);

					actions.add(viewComponent);
					// The actions are set first, then the table is scanned with a null page so its
					// own object attributes get nested components through the same key map.
					// Drop-down components from the lookup branch are never scanned this way.
					subComponent.setActionComponents(actions);
				
					//create nested datacomponent
					createObjectProperties(null, subComponent, webPages, classes, objectProperties);
				}
			}
		}
	}
	
	/**
	 * Finds the view page by the id naming rule local name + "DetailsViewPage". Returns null if no
	 * page matches.
	 */
	private WebPage findDetailsViewPage(OwlClass classNode, List<WebPage> webPages) {
		for (WebPage wp: webPages)
		{
			// If two classes share a local name, their view pages share an id and the first match
			// in list order is returned.
			if (wp.getId().equals(classNode.getLocalName() + "DetailsViewPage"))
			{
				return wp;
			}
		}
		return null;
	}
	
	protected void createReportsPage(List<WebPage> webPages) {

				// Puts a report component at x 310, y 88 after the shared components. Every page
				// holds the same reports link instance, so setting its events here gives every
				// page's Reports link the navigation to this page. If no common-component call has
				// run yet, reportsLink is null and the call throws NullPointerException.
				WebPage reportsPage = new WebPage();
				reportsPage.setRdfId(UniqueIdGenerator.newId());
				reportsPage.setId("ReportsPage");
				reportsPage.setIsHomePage(false);
				reportsPage.setWebPageType(WebPageType.customPage.name());
				
				ReportComponent reportComponent = new ReportComponent();
				reportComponent.setRdfId(UniqueIdGenerator.newId());
				createCommonComponentModelData("ReportsComponent", "Reports", 310, 88, "auto", "auto", reportComponent);
				
				reportsPage.setComponents(generateCommonComponents());	
				reportsPage.getComponents().add(reportComponent);
				
				List<Event> btnEvents = new ArrayList<Event>();
				Event onClick = new Event();
				onClick.setRdfId(UniqueIdGenerator.newId());
				onClick.setEventType(EventType.onClick.name());

				List<Activity> activities = new ArrayList<Activity>();
				NavigationActivity navigation = new NavigationActivity();
				navigation.setRdfId(UniqueIdGenerator.newId());
				navigation.setTargetPage(reportsPage);
				activities.add(navigation);

				onClick.setActivities(activities);
				btnEvents.add(onClick);
				reportsLink.setEvents(btnEvents);
								
				webPages.add(reportsPage);
				
	}
	
	protected List<Component> generateCommonComponents()
	{
		// Returns a new list on each call, so a page can add its own components without touching
		// other pages. The five entries, however, are the cached instances shared by all pages.
		List<Component> components = new ArrayList<Component>();
		components.add(generateImportedMenu());
		components.add(generateHeaderText());
		components.add(generateGoBackLink());
		components.add(generateReportLink());
		components.add(generateLogoutLink());
		return components;
	}
	
	protected MenuComponent generateImportedMenu()
	{
		// importClasses runs once per generation. Later calls return the same menu and tree, which
		// findAndUpdateMenuItem then changes in place.
		if (menuComponent == null)
		{
			MenuItem menuItem = ontologyManagerService.importClasses(applicationProperties.getApplicationName());
			
			menuComponent = new MenuComponent();
			menuComponent.setRdfId(UniqueIdGenerator.newId());
			
			// The menu sits at x 10, y 88 and is 300 wide by 600 high. Content components start at
			// x 310, to the right of it.
			createCommonComponentModelData("leftImportedMenu", "Classes", 10, 88, "300", "600", menuComponent);
			menuComponent.setIsMenuClassTree(true);
			menuComponent.setRootMenuItem(menuItem);
			menuComponent.setMenuDisplayType(MenuDisplayType.verticalMenu.name());
			
			ElementStyle layoutFormat = new ElementStyle();
			layoutFormat.setRdfId(UniqueIdGenerator.newId());
			layoutFormat.setStyleName("leftImportedMenu-format");
			layoutFormat.setStyleType(StyleType.parentLayoutCss.name());
			layoutFormat.setStyleValues("padding-left: 10px;");
			menuComponent.getElementStyles().add(layoutFormat);
		}
		return menuComponent;
	}
	
	protected void findAndUpdateMenuItem(WebPage targetPage, String id, MenuItem menuItem)
	{
		// Searches the menu tree depth first for the id MENU_ITEM_ID plus id. On a match it sets
		// the target and does not descend into that item's children, but the parent's loop still
		// visits the remaining siblings. Every matching item outside a matched subtree is
		// therefore updated.
		if ((OntologyManagerService.MENU_ITEM_ID + id).equals(menuItem.getId()))
		{
			updateMenuItemWithTargetPage(targetPage, menuItem);
			return;
		}
		else
			for (MenuItem child: menuItem.getSubMenuItems())
			{
				findAndUpdateMenuItem(targetPage, id, child);
			}
	}
	
	protected void updateMenuItemWithTargetPage(WebPage targetPage, MenuItem menuItem) {
		// Replaces the item's whole event list with a single onClick event that navigates to
		// targetPage, dropping any events set earlier.
		List<Event> btnEvents = new ArrayList<Event>();
		Event onClick = new Event();
		onClick.setRdfId(UniqueIdGenerator.newId());
		onClick.setEventType(EventType.onClick.name());

		List<Activity> activities = new ArrayList<Activity>();
		NavigationActivity navigation = new NavigationActivity();
		navigation.setRdfId(UniqueIdGenerator.newId());
		navigation.setTargetPage(targetPage);
		activities.add(navigation);

		onClick.setActivities(activities);
		btnEvents.add(onClick);
		menuItem.setEvents(btnEvents);
	}
	
	protected StaticTextComponent generateHeaderText()
	{
		if (textComponent == null)
		{
			textComponent = new StaticTextComponent();
			textComponent.setRdfId(UniqueIdGenerator.newId());
			// buildApplicationName supplies both the label and the text, so name "Inventory" with
			// description "Stock" gives "Inventory - Stock". The header sits at x 0, y 0 with a
			// height of 60 across the top.
			createCommonComponentModelData("headerText", buildApplicationName(), 0, 0, "auto", "60", textComponent);
			textComponent.setStaticText(buildApplicationName());
			
			ElementStyle layoutFormat = new ElementStyle();
			layoutFormat.setRdfId(UniqueIdGenerator.newId());
			layoutFormat.setStyleName("headerText-layout-format");
			layoutFormat.setStyleType(StyleType.elementCss.name());
			layoutFormat.setStyleValues("background: url(resources/myimages/FENBETIX.png), url(resources/myimages/headerImage.jpg); background-position: left center, center center; background-repeat: no-repeat, repeat-x; text-align: center; color: #1E4176; font-family: tahoma, cambria, arial; font-size: 20px; font-weight: bold; padding: 20px 5px 5px 5px; border-bottom-style: solid; border-width: 2px;");
			textComponent.getElementStyles().add(layoutFormat);
		}
		
		return textComponent;
	}
	
	protected ActionComponent generateGoBackLink() {
		if (goBackLink == null) {

			goBackLink = new ActionComponent();
			goBackLink.setRdfId(UniqueIdGenerator.newId());
			// Go Back runs from x 0 to 380 at y 58, just below the header. Reports starts at 378
			// and is 102 wide, ending at 480. Logout starts at 478.
			createCommonComponentModelData("goBackLink", "Go Back", 0, 58, "380", "30",
					goBackLink);
			goBackLink.setActionDisplayType(ActionDisplayType.hyperlink.name());

			List<Event> btnEvents = new ArrayList<Event>();
			Event onClick = new Event();
			onClick.setRdfId(UniqueIdGenerator.newId());
			onClick.setEventType(EventType.onClick.name());
			List<Activity> activities = new ArrayList<Activity>();
			FunctionActivity goBack = new FunctionActivity();
			goBack.setRdfId(UniqueIdGenerator.newId());
			goBack.setCustomLogic("GOBACK");
			activities.add(goBack);
			onClick.setActivities(activities);
			btnEvents.add(onClick);
			goBackLink.setEvents(btnEvents);

			ElementStyle layoutFormat = new ElementStyle();
			layoutFormat.setRdfId(UniqueIdGenerator.newId());
			layoutFormat.setStyleName("goBackLink-layout-format");
			layoutFormat.setStyleType(StyleType.parentLayoutCss.name());
			layoutFormat.setStyleValues("background: #E8E8E8; border-width: 0px;");
			goBackLink.getElementStyles().add(layoutFormat);

			ElementStyle elementFormat = new ElementStyle();
			elementFormat.setRdfId(UniqueIdGenerator.newId());
			elementFormat.setStyleName("goBackLink-format");
			elementFormat.setStyleType(StyleType.elementCss.name());
			elementFormat.setStyleValues("float: right; border-width: 0px;");
			goBackLink.getElementStyles().add(elementFormat);
		}

		return goBackLink;
	}
	
	protected ActionComponent generateReportLink() {
		// Unlike the other links, Reports gets no events here. createReportsPage adds them once
		// the reports page exists.
		if (reportsLink == null) {

			reportsLink = new ActionComponent();
			reportsLink.setRdfId(UniqueIdGenerator.newId());
			createCommonComponentModelData("reportsLink", "Reports", 378, 58, "102", "30",
					reportsLink);
			reportsLink.setActionDisplayType(ActionDisplayType.hyperlink.name());

			ElementStyle layoutFormat = new ElementStyle();
			layoutFormat.setRdfId(UniqueIdGenerator.newId());
			layoutFormat.setStyleName("reportsLink-layout-format");
			layoutFormat.setStyleType(StyleType.parentLayoutCss.name());
			layoutFormat.setStyleValues("background: #E8E8E8; border-width: 0px;");
			reportsLink.getElementStyles().add(layoutFormat);

			ElementStyle elementFormat = new ElementStyle();
			elementFormat.setRdfId(UniqueIdGenerator.newId());
			elementFormat.setStyleName("reportsLink-format");
			elementFormat.setStyleType(StyleType.elementCss.name());
			elementFormat.setStyleValues("float: right; border-width: 0px;");
			reportsLink.getElementStyles().add(elementFormat);

		}

		return reportsLink;
	}	

	private ActionComponent generateLogoutLink()
	{
		// Logout runs the LOGOUT function and has no navigation activity.
		if (logoutLink == null)
		{
			logoutLink = new ActionComponent();
			logoutLink.setRdfId(UniqueIdGenerator.newId());
			createCommonComponentModelData("logoutLink", "Logout", 478, 58, "auto", "30", logoutLink);
			logoutLink.setActionDisplayType(ActionDisplayType.hyperlink.name());
			
			List<Event> btnEvents = new ArrayList<Event>();
			Event onClick = new Event();
			onClick.setRdfId(UniqueIdGenerator.newId());
			onClick.setEventType(EventType.onClick.name());
			List<Activity> activities = new ArrayList<Activity>();
			FunctionActivity logout = new FunctionActivity();
			logout.setRdfId(UniqueIdGenerator.newId());
			logout.setCustomLogic("LOGOUT");
			activities.add(logout);
			onClick.setActivities(activities);
			btnEvents.add(onClick);
			logoutLink.setEvents(btnEvents);
			
			ElementStyle layoutFormat = new ElementStyle();
			layoutFormat.setRdfId(UniqueIdGenerator.newId());
			layoutFormat.setStyleName("logoutLink-layout-format");
			layoutFormat.setStyleType(StyleType.parentLayoutCss.name());
			layoutFormat.setStyleValues("background: #E8E8E8; border-width: 0px;");
			logoutLink.getElementStyles().add(layoutFormat);
			
			ElementStyle elementFormat = new ElementStyle();
			elementFormat.setRdfId(UniqueIdGenerator.newId());
			elementFormat.setStyleName("logoutLink-format");
			elementFormat.setStyleType(StyleType.elementCss.name());
			elementFormat.setStyleValues("float: right; border-width: 0px;");
			logoutLink.getElementStyles().add(elementFormat);
		}
		
		return logoutLink;
	}
	
	/**
	 * Replaces the component's whole style list with two new entries, coordinates and size, so
	 * callers add further styles only after this call. For id "headerText", x 0, y 0, width "auto"
	 * and height "60", the values are "x = 0; y = 0" and "width = auto; height = 60".
	 */
	protected void createCommonComponentModelData(String id, String label, int x, int y, String width, String height, Component component) {
		component.setId(id);
		component.setLabel(label);
		List<ElementStyle> styles = new ArrayList<ElementStyle>();
		ElementStyle coordinates = new ElementStyle();
		
		coordinates.setRdfId(UniqueIdGenerator.newId());
		coordinates.setStyleName(id + "-coordinates");
		coordinates.setStyleType(StyleType.coordinates.name());
		coordinates.setStyleValues("x = " + x + "; y = " + y);
		styles.add(coordinates);
		
		ElementStyle size = new ElementStyle();
		
		size.setRdfId(UniqueIdGenerator.newId());
		size.setStyleName(id + "-size");
		size.setStyleType(StyleType.size.name());
		size.setStyleValues("width = " + width + "; height = " + height);
		styles.add(size);
		
		component.setElementStyles(styles);
	}

	private void setIdentifierType(OwlClass classNode, DataComponent dataComponent) {
		// Uses the class's identifier type when it names a DataIdentifierType constant exactly,
		// since valueOf is case sensitive. A null type falls back to uri_narrow, and so does an
		// unknown name, which makes valueOf throw IllegalArgumentException.
		if (classNode.getIdentifierType() != null) {
			try {
				DataIdentifierType identifierType = DataIdentifierType.valueOf(classNode
						.getIdentifierType());
				dataComponent.setDataIdentifierType(identifierType.name());
			} catch (IllegalArgumentException ex) {
				dataComponent.setDataIdentifierType(DataIdentifierType.uri_narrow.name());
			}

		} else {
			dataComponent.setDataIdentifierType(DataIdentifierType.uri_narrow.name());
		}
	}
	
	private String buildApplicationName() {
		String name = applicationProperties.getApplicationName();
		// Adds " - " and the description only when Util.isEmpty reports the description as not
		// empty. Otherwise the bare application name is returned.
		if (!Util.isEmpty(applicationProperties.getApplicationDescription())) {
			name += " - " + applicationProperties.getApplicationDescription();
		}
		return name;
	}

}
