<%@ taglib uri="internetbeans" prefix="ix" %>
<%!
  /* called when the Save button is posted */
  public void save(PageContext context) throws java.io.IOException {
    context.getOut().print("<p>Saved.</p>");
  }
%>
<!DOCTYPE html>
<html>
<head><title>Cities</title></head>
<body>
<ix:database id="citiesDb" driver="org.h2.Driver" username="sa"
    url="jdbc:h2:mem:cities;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:cities.sql'">
<ix:query id="cities" statement="SELECT ID, NAME, ACTIVE, REGION, PICTURE FROM CITY ORDER BY ID">
<p><ix:image dataSet="cities" columnName="PICTURE"><img alt="The city's colour"></ix:image></p>
<form method="post">
<p>Name: <ix:control dataSet="cities" columnName="NAME"><input type="text" name="name"></ix:control></p>
<p>Active: <ix:control dataSet="cities" columnName="ACTIVE"><input type="checkbox" name="active"></ix:control></p>
<p>Region: <ix:control dataSet="cities" columnName="REGION"><select name="region"><option value="north">North</option><option value="south">South</option></select></ix:control></p>
<p><ix:submit methodName="save"><input type="submit" name="save" value="Save"></ix:submit></p>
</form>
<ix:table id="all" dataSet="cities"><table border="1"><tr><th>Name</th><th>Region</th><th>Active</th></tr></table></ix:table>
</ix:query>
</ix:database>
</body>
</html>
