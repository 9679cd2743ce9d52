{
 "result": {
  "data": [
   {
    "id": "21",
    "title": "India vs Australia - Day 1 highlights",
    "image": "http://mirror.sportsfeed.example/img/team.png"
   },
   {
    "id": "22",
    "title": "England vs Pakistan - 2nd ODI highlights",
    "image": "http://mirror.sportsfeed.example/img/team.png"
   }
  ]
 }
}
