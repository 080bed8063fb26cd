<%@ taglib uri="internetbeans" prefix="ix" %>
<%!
  public void save(PageContext context) throws java.io.IOException {
    context.getOut().print("<p>Saved.</p>");
  }
%>
<html><body>
<ix:database id="db" driver="org.h2.Driver" username="sa"
    url="jdbc:h2:mem:ib;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:test-data.sql'">
<ix:query id="cities" statement="SELECT ID, NAME, ACTIVE, PICTURE FROM CITY ORDER BY ID">
<form method="post">
<ix:control dataSet="cities" columnName="NAME"><input type="text" name="name"></ix:control>
<ix:control dataSet="cities" columnName="ACTIVE"><input type="checkbox" name="active"></ix:control>
<ix:submit methodName="save"><input type="submit" name="save" value="Save"></ix:submit>
</form>
<ix:image dataSet="cities" columnName="PICTURE"><img alt="Picture"></ix:image>
<ix:table id="all" dataSet="cities"><table><tr><th>Name</th><th>Active</th></tr></table></ix:table>
</ix:query>
</ix:database>
</body></html>
